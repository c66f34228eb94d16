/*
 * Home screen fragment built on a paged list base. Its header holds a banner pager, a two-tab
 * indicator and a four-entry shortcut grid, its footer links to all products, and each list row
 * renders one page of products in a grid. A refresh or load-more first fetches the banner list,
 * and however that request ends it then fetches products for the current tab type and page,
 * passing them to the list adapter and calling loadFinish. Two fields carry state between these
 * steps: type and mPageIndex shape every product request, and data keeps the last banner list for
 * banner clicks.
 */
package com.android.hyuntao.neicanglaojiao.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.BaseApplication;
import com.android.hyuntao.neicanglaojiao.BaseListFragment;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.activity.ActAllProduct;
import com.android.hyuntao.neicanglaojiao.activity.ActCompanyNews;
import com.android.hyuntao.neicanglaojiao.activity.ActGoodsDetail;
import com.android.hyuntao.neicanglaojiao.activity.ActGroupBy;
import com.android.hyuntao.neicanglaojiao.activity.ActLogin;
import com.android.hyuntao.neicanglaojiao.activity.ActSearch;
import com.android.hyuntao.neicanglaojiao.activity.ActStoresNavigation;
import com.android.hyuntao.neicanglaojiao.activity.ActVideos;
import com.android.hyuntao.neicanglaojiao.activity.ActWebWidthData;
import com.android.hyuntao.neicanglaojiao.activity.ActWebWidthUrl;
import com.android.hyuntao.neicanglaojiao.adapter.HomeAdapter;
import com.android.hyuntao.neicanglaojiao.adapter.HomeCenterAdapter;
import com.android.hyuntao.neicanglaojiao.contant.IpAddress;
import com.android.hyuntao.neicanglaojiao.contant.ShareCookie;
import com.android.hyuntao.neicanglaojiao.listener.DataChangedListener;
import com.android.hyuntao.neicanglaojiao.model.BannerEntity;
import com.android.hyuntao.neicanglaojiao.model.BannerModel;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductEntity;
import com.android.hyuntao.neicanglaojiao.model.SimpleProductModel;
import com.android.hyuntao.neicanglaojiao.util.DensityUtil;
import com.android.hyuntao.neicanglaojiao.util.Md5Encrypt;
import com.android.hyuntao.neicanglaojiao.util.NetWorkUtil;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;
import com.android.hyuntao.neicanglaojiao.util.ToastUtil;
import com.android.hyuntao.neicanglaojiao.view.MeasureGridView;
import com.android.hyuntao.neicanglaojiao.view.PullListView;
import com.android.hyuntao.neicanglaojiao.view.RechargeOrderIndicator;
import com.android.hyuntao.neicanglaojiao.view.TopDotPager;
import com.android.support.httpclient.HttpCallBack;
import com.android.support.httpclient.HttpClientAsync;
import com.android.support.httpclient.HttpParams;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;

/**
 * The list element is SimpleProductEntity, and each row shows one entity, that is, one page of
 * products.
 */
public class FrHome extends BaseListFragment<SimpleProductEntity> implements
		PullListView.PullListViewListener, View.OnClickListener, BaseListFragment.AddHeaderViewCallBack, DataChangedListener {
	private TopDotPager tp_home;
	private MeasureGridView mg_msg;
	private RechargeOrderIndicator hi_list;
	private HomeAdapter adapter;
	/**
	 * Last banner list received; the banner click handler reads it with a bounds check, so it may
	 * be null before the first response.
	 */
	private ArrayList<BannerModel> data;
	/**
	 * Product type sent to the server: 3 selects the first tab and 2 the second.
	 */
	private int type=3;
	/**
	 * Scratch value that getItemView overwrites for each row with the number of grid rows it
	 * needs.
	 */
	public int goodsNum=0;
	/**
	 * Filled once in onCreate by initList with the two pager fragments, and served by
	 * TabPagerAdapter.
	 */
	ArrayList<Fragment> fragments=new ArrayList<Fragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The callback is registered before super.onCreateView, and tp_home is dereferenced right
		// after that call, so the header must already be built by the time it returns.
		setHeaderViewCallBack(this);
		View v = super.onCreateView(inflater, container, savedInstanceState);
		mTitleBar.setVisibility(View.GONE);
		mLinearLayout.setVisibility(View.VISIBLE);
		mSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showActivity(ActSearch.class);
			}
		});
		tp_home.setOnItemClickListener(new TopDotPager.OnItemClickListener() {

			@Override
			public void onItemClickListener(int position) {
				// Ignores clicks before any banners arrive or at positions past the current list.
				if (data != null && data.size() > position) {
					initIntent(data.get(position));
				}
			}
		});
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pager fragments are created once per fragment instance, before any view exists.
		initList();
	}

	private void initHeader() {
		HomeCenterAdapter centerAdapter =new HomeCenterAdapter(getActivity());
		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.header_home, null);
		tp_home = (TopDotPager) header.findViewById(R.id.tp_home);
		hi_list = (RechargeOrderIndicator) header
				.findViewById(R.id.hi_list);
		mg_msg = (MeasureGridView) header.findViewById(R.id.mg_msg);
		mg_msg.setAdapter(centerAdapter);
		mListView.addHeaderView(header);
		initFooter();
		// Shows the tab that matches the current type, so a rebuilt header keeps the tab that was
		// selected.
		if (type==3) {
			hi_list.setTabsDisplay(getActivity(), 0);
		}else {
			hi_list.setTabsDisplay(getActivity(), 1);
		}
		hi_list
				.setOnTopIndicatorListener(new RechargeOrderIndicator.OnTopIndicatorListener() {
					
					@Override
					public void onIndicatorSelected(int index) {
						hi_list.setTabsDisplay(getActivity(), index);
						// Index 0 maps to type 3 and index 1 to type 2; any other index leaves
						// type unchanged but still reloads.
						switch (index) {
						case 0:
							type=3;
							break;
						case 1:
							type=2;
							break;
						default:
							break;
						}
						// A tab switch restarts at page 1 and calls loadProduct directly, so the
						// banner is not refetched.
						mPageIndex = 1;
						loadProduct(type);

					}
				});

		/**
		 * 点击跳转活动
		 */
		mg_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 opens a web activity with a fixed page path, positions 1 to 3 each
				// open their own activity, and any other position does nothing.
				switch (position) {
				case 0:
					Intent intent = new Intent(getActivity(), ActWebWidthData.class);
					intent.putExtra("name", "企业介绍");
					intent.putExtra("_action",IpAddress.getUrl("/company/CompanyIntroduction.htm"));
					getActivity().startActivity(intent);
					break;
				case 1:
					showActivity(ActCompanyNews.class);
					break;
				case 2:
					showActivity(ActVideos.class);
					break;
				case 3:
					showActivity(ActStoresNavigation.class);
					break;
				default:
					break;
				}
			}
		});

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setMarginButtom(true);
		// Starts the first load through the list's refresh, which this fragment handles in
		// onPullRefresh.
		mListView.startOnRefresh();
	}

	private void initIntent(BannerModel bannerModel) {
		if (bannerModel != null) {
			String bannerType = bannerModel.getBannerType();
			if (!StringUtils.isEmpty(bannerType)) {
				switch (Integer.parseInt(bannerType)) {
				case 1:// 商品
					Intent intent = new Intent(getActivity(),ActGoodsDetail.class);
					intent.putExtra("name",bannerModel.getUniqueId());
					getActivity().startActivity(intent);
					break;
				case 2:// 网页
					String url = bannerModel.getUniqueId();
					if (url != null&& (url.startsWith("http://") || url.startsWith("https://"))) {
						Intent it = new Intent(getActivity(),ActWebWidthUrl.class);
						it.putExtra("data", url);
						it.putExtra("name", "");
						getActivity().startActivity(it);
					}
					break;
				case 4:// 快乐抢购
					if (!ShareCookie.isLoginAuth()) {
						showActivity(ActLogin.class);
						// Without a login the user is sent to the login screen, and the banner
						// target is not opened afterwards.
						return;
					}
					String goUrl = bannerModel.getUniqueId();// 链接
					if (!StringUtils.isEmpty(goUrl) && goUrl.startsWith("http")) {
						Intent it = new Intent(getActivity(),ActGroupBy.class);
						// Appends the user token, the channel value and an MD5 sign of
						// HttpParams.getEncrypt() to the banner link.
						it.putExtra("data",goUrl+"&userId="+ShareCookie.getToken()+"&channelType="+"10017"+"&sign="+Md5Encrypt.md5(HttpParams.getEncrypt()));
						it.putExtra("name", "快乐抢购");
						startActivity(it);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	private void initFooter() {
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_all, null);
		TextView tv_all=(TextView) footer.findViewById(R.id.tv_all);
		tv_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showActivity(ActAllProduct.class);
			}
		});
		// Runs inside initHeader, so each header build also adds one footer.
		mListView.addFooterView(footer);
	}
	
	@Override
	public void onPullRefresh() {
		// A refresh resets to page 1; the banner request then chains to the product request.
		mPageIndex = 1;
		loadBanner();
	}

	@Override
	public void onPullLoadMore() {
		// Load-more also refetches the banner before loading products for the next page.
		mPageIndex++;
		loadBanner();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * Inflates a new row on every call without reusing convertView. It hides the pager, indicator
	 * and title, then sizes the grid for the entity's products. For example, with 5 products
	 * goodsNum becomes 3. With a screen width of 1080, and dip2px giving 90 for 30 and 270 for 90,
	 * the height is (1080-90)*3/4 = 742, plus 270, which is 1012.
	 */
	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder=new ViewHolder();
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_home_pager, null);
		holder.pager=(ViewPager) view.findViewById(R.id.pager);
		holder.pager.setVisibility(View.GONE);
		holder.mg_gridview=(MeasureGridView) view.findViewById(R.id.mg_gridview);
		holder.hi_list_item=(RechargeOrderIndicator) view.findViewById(R.id.hi_list_item);
		holder.hi_list_item.setVisibility(View.GONE);
		int width =BaseApplication.mWidth;
		holder.tv_title=(TextView) view.findViewById(R.id.tv_title);
		holder.tv_title.setVisibility(View.GONE);
		SimpleProductEntity entity=mAdapter.getItem(position);
        ViewGroup.LayoutParams param =holder.mg_gridview.getLayoutParams(); 
        param.width=ViewGroup.LayoutParams.MATCH_PARENT;
        // A null entity gets a fixed 60dp-high grid with no adapter.
        if (entity==null) {
        	param.height=DensityUtil.dip2px(getActivity(), 60);
        	holder.mg_gridview.setLayoutParams(param);
		}else {
			ArrayList<SimpleProductModel> list=entity.getData();
			if (list==null) {
				goodsNum=0;
			}else {
				goodsNum=list.size();
			}
			// Halves the product count, rounding up: 5 gives 3, 4 gives 2, and 0 gives 0.
			if (goodsNum%2==1) {
				goodsNum=(goodsNum+1)/2;
			}else {
				goodsNum=goodsNum/2;
			}
			param.height=(width-DensityUtil.dip2px(getActivity(), 30))*goodsNum/4 + DensityUtil.dip2px(getActivity(), (goodsNum*30));
			holder.mg_gridview.setLayoutParams(param);
			// Each row gets its own HomeAdapter; the adapter field only keeps the one made last.
			adapter=new HomeAdapter(getActivity());
			holder.mg_gridview.setAdapter(adapter);
			adapter.putNewData(list);
		}
		view.setTag(holder);
		return view;
	}
	
	/**
	 * Holds the row's views and is attached to the row with setTag.
	 */
	class ViewHolder{
		private TextView tv_title;
		private ViewPager pager;
		private MeasureGridView mg_gridview;
		private RechargeOrderIndicator hi_list_item;
	}
	
	/**
	 * Instantiates the two pager fragments by class name; FrHomePager1 loads type 3 and
	 * FrHomePager2 loads type 2.
	 */
	private void initList() {
		FrHomePager1 fragment1=(FrHomePager1) Fragment.instantiate(getActivity(), FrHomePager1.class.getName());
		fragments.add(fragment1);
		FrHomePager2 fragment2=(FrHomePager2) Fragment.instantiate(getActivity(), FrHomePager2.class.getName());
		fragments.add(fragment2);
	}
	

	/**
	 * 添加header
	 */
	@Override
	public void addHeaderView() {
		initHeader();
	}
	
	/**
	 * 获取banner
	 */
	private void loadBanner() {
		// Whether the banner request succeeds or fails, it ends in loadProduct(type), so products
		// load even without banners.
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("bindId", "10017");
		client.get(IpAddress.getUrl("/company/IndexBanner.htm"),
				params, new HttpCallBack() {
					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpSuccess(Object obj) {
						BannerEntity entity = (BannerEntity)obj;
						if (entity != null) {
							data = entity.getData();
							// When the list is missing or empty, the server message is shown and
							// the banner pager is hidden. data is still replaced, so later clicks
							// are checked against the new list.
							if (data == null || data.size() < 1) {
								ToastUtil.showMessage(entity.getMessage());
								tp_home.setVisibility(View.GONE);
							} else {
								tp_home.setVisibility(View.VISIBLE);
								tp_home.updateViews(entity.getData());
							}
						}
						// This also runs when the response entity is null, in which case the
						// banner stays as it was.
						loadProduct(type);
					}

					@Override
					public void onHttpFailure(Exception e, String message) {
						// The message is chosen in order: no network first, then the server
						// message, then a generic retry text.
						if (!NetWorkUtil.isNetworkConnected(getActivity())) {
							ToastUtil.showMessage("没有网络");
						} else if (!StringUtil.isEmpty(message)) {
							ToastUtil.showMessage(message);
						} else {
							ToastUtil.showMessage("获取失败，请稍后重试");
						}
						loadProduct(type);
					}
				}, BannerEntity.class);
	}

	/**
	 * Wraps the single entity in a one-element list, so that one page of products is handed to
	 * mAdapter.putData as one row.
	 */
	private void setData(SimpleProductEntity entity) {
		ArrayList<SimpleProductEntity> list=new ArrayList<SimpleProductEntity>();
		list.add(entity);
		mAdapter.putData(list);
	}
	
	
	
	/**
	 * Pages through the shared fragments list. The constructor registers the adapter as the
	 * page-change listener of holder.pager, so selecting a page updates that row's tab indicator.
	 */
	private class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
		private ViewHolder holder;
		public TabPagerAdapter(FragmentManager fm,ViewHolder holder) {
			super(fm);
			this.holder=holder;
			holder.pager.setOnPageChangeListener(this);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			holder.hi_list_item.setTabsDisplay(getActivity(), position);
		}
	}

	@Override
	public void notifyData() {
		// DataChangedListener callback that redraws the list rows.
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Requests a page of 6 products of the given type at mPageIndex. On success a non-null entity
	 * goes through setData, and both outcomes end in loadFinish.
	 */
	private void loadProduct(int type) {
		HttpClientAsync client = HttpClientAsync.getInstance();
		HttpParams params = new HttpParams();
		params.put("bindId", "10017");
		params.put("pageIndex",mPageIndex);
		params.put("pageSize", 6);
		params.put("type", type);
		client.get(IpAddress.getUrl("/company/IndexProducts.htm"),params, new HttpCallBack() {
					@Override
					public void onHttpStarted() {
					}

					@Override
					public void onHttpSuccess(Object obj) {
						SimpleProductEntity entity=(SimpleProductEntity) obj;
						if (entity != null) {
							setData(entity);
						}
						loadFinish();
					}

					@Override
					public void onHttpFailure(Exception e, String message) {
						dismissWaitingDialog();
						ToastUtil.showError(message);
						// Rolls the page back so the next load-more asks for the same page again.
						// For example, if page 3 fails, mPageIndex returns to 2 and the next
						// load-more requests 3. Page 1 is never lowered.
						if (mPageIndex > 1) {
							mPageIndex--;
						}
						loadFinish();
					}
				}, SimpleProductEntity.class);
	}
	
}
