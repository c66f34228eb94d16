package com.android.hyuntao.neicanglaojiao.activity;

/**
 * Group-buy page: takes the same "data" URL and "name" title extras as ActWebWidthUrl.
 */
public class ActGroupBy extends ActWebWidthUrl {
}
