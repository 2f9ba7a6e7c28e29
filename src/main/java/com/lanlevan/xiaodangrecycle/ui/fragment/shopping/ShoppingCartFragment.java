/*
 * Runs the shopping-cart screen: a list of purchasable cart items, with a footer for items that
 * can no longer be bought and a second footer for recommended products. fetchData asks the
 * presenter for the cart, the coupon banner and the recommendations. The presenter answers through
 * the CartView callbacks, which rebuild the lists, decide the check marks and then send the
 * checked items to calcShopCartPrice for totals. Count changes and checkout both go through the
 * presenter's ModifyCartNum; the addType field tells modifyCartNumSuccess which of the two it is
 * answering. RxBus events for cart changes, login and logout call back into the same refresh path.
 */
package com.lanlevan.xiaodangrecycle.ui.fragment.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.adapter.AppRecommendListAdapter;
import com.lanlevan.xiaodangrecycle.adapter.CartInvaliableAdapter;
import com.lanlevan.xiaodangrecycle.adapter.CartListAdapter;
import com.lanlevan.xiaodangrecycle.base.BaseFragment;
import com.lanlevan.xiaodangrecycle.bean.CartListResponse;
import com.lanlevan.xiaodangrecycle.bean.ProSkuCouponResponse;
import com.lanlevan.xiaodangrecycle.bean.PromotionInfoResponse;
import com.lanlevan.xiaodangrecycle.bean.RecommendChannelResponse;
import com.lanlevan.xiaodangrecycle.bean.ShopCartPriceResponse;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.contract.CartContract;
import com.lanlevan.xiaodangrecycle.dialog.CommonDialog;
import com.lanlevan.xiaodangrecycle.event.AddCartEvent;
import com.lanlevan.xiaodangrecycle.event.ErrorEvent;
import com.lanlevan.xiaodangrecycle.event.LogOutEvent;
import com.lanlevan.xiaodangrecycle.event.LoginSuccessEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.event.UpdateCartEvent;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.CartPresenter;
import com.lanlevan.xiaodangrecycle.request.CalcShopCartPriceRequest;
import com.lanlevan.xiaodangrecycle.ui.activity.ProductDetailActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.coupon.CouponCenterActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.login.PhoneLoginActivity;
import com.lanlevan.xiaodangrecycle.ui.activity.order.OrderConfirmActivity;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.LoginManager;
import com.lanlevan.xiaodangrecycle.util.PriceCountUtils;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.lanlevan.xiaodangrecycle.widget.WarningView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the cart adapter's check and count callbacks, so row taps
 * arrive here as list positions. Those positions are used directly as indexes into
 * validProductsBeanList, so the adapter's rows must stay in the same order as that list.
 */
public class ShoppingCartFragment extends BaseFragment<CartPresenter> implements CartContract.CartView, CartListAdapter.CheckInterface, CartListAdapter.ModifyCountInterface {

    private TextView editTv;
    private TextView payTv;
    private TextView deleteTv;
    private LinearLayout priceLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CartListAdapter adapter;
    /**
     * Set by fetchData. Every success callback checks it before stopping the pull-to-refresh
     * spinner, so whichever response arrives first hides the spinner.
     */
    private  boolean isRefresh = false;
    private TextView totalPriceTv;
    private TextView seletNumTv;
    private LinearLayout checkLayout;
    private ImageView checkAllImg;
    /**
     * Replaced by the server's list on every cart load, so no other code should keep a reference
     * to an older copy. Each item's check flag and num live on these objects and are read by
     * pricing, deleting and checkout.
     */
    private    List<CartListResponse.DataBean.ValidProductsBean> validProductsBeanList = new ArrayList<>();
    /**
     * Edit-mode toggle flipped by the edit button. When true, the delete button and the price area
     * swap places with the pay button.
     */
    private  boolean flag = false;
    private View invaliableFooterView;
    private  RecyclerView footerRv;
    private  LinearLayout couponLayout;
    private List<CartListResponse.DataBean.InvalidProductsBean> invalidProductsBeanList = new ArrayList<>();
    private CartInvaliableAdapter invaliableAdapter;
    /**
     * Reused by the delete dialog: it is cleared and refilled with the checked items each time a
     * deletion is confirmed.
     */
    private   List<CartListResponse.DataBean.ValidProductsBean> selectList = new ArrayList<>();
    private  TextView loginTv;
    private  LinearLayout bottomLayout;
    private  boolean isFirst = true;
    private  TextView reduceCouponPriceTv;
    private  TextView  marginTextView;
    private RecyclerView recommendRv;
    private AppRecommendListAdapter appRecommendListAdapter;
    private    List<RecommendChannelResponse.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Taken from the last price calculation. Together with shopCartCouponId it decides whether the
     * pay button first claims a coupon.
     */
    private   boolean isExistCoupon = false;
    /**
     * The coupon id from the last price calculation. Zero means no coupon applies, which hides the
     * discount line and keeps the plain settle label.
     */
    private   long shopCartCouponId= 0;
    private  RelativeLayout topLayout;
    private  View emptyLoginView;
    private   View emptyNoDataView;
    private   View recommendFooterView;
    private  String totalPriceStr;
    /**
     * Rebuilt on each cart load with every valid item after its initial check flag is set. It is
     * used only to choose the check-all icon.
     */
    private List<CartListResponse.DataBean.ValidProductsBean> checkAllList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcart_layout;
    }



    private RxBus rxBus;
    /**
     * 1 means the pending ModifyCartNum call is a checkout from goPay; 0 means it is a plus or
     * minus count change. Only the value 1 makes modifyCartNumSuccess open order confirmation.
     */
    private int addType = 0;
    /**
     * Set only by modifyCartNumFail. While it is true, each cart load caps every item's count at
     * its stock before showing the list.
     */
    private  boolean noStock = false;


    /**
     * Drops every RxBus subscription registered under this fragment. The null check covers a view
     * destroyed before initData ever assigned rxBus.
     */
    private  void  unregisterRxBus(){
        if(rxBus!=null){
            rxBus.unSubscribe(this);
        }
    }

    /**
     * rxBus must already be assigned, which initData does before its first call here. Each
     * subscription is stored under this fragment so that unregisterRxBus can remove all of them at
     * once. Errors in a handler are only logged.
     */
    private <T> void  registerRxBus( Class<T> eventType, Consumer<T> action){
       Disposable   disposable=  rxBus.doSubscribe(eventType, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.e("NewsMainPresenter",throwable.toString());
            }
        });
        rxBus.addSubscription(this,disposable);
    }



    /**
     * The recommendation list sits inside a footer of the scrolling cart list. Its layout manager
     * refuses vertical scrolling and nested scrolling is off, so only the outer list scrolls and
     * the footer lays out all of its rows.
     */
    private   void  initRecommendAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recommendRv.setNestedScrollingEnabled(false);
        recommendRv.setLayoutManager(linearLayoutManager);
        recommendRv.setAdapter(appRecommendListAdapter);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editTv = (TextView) view.findViewById(R.id.cart_edit);
        priceLayout = (LinearLayout) view.findViewById(R.id.cart_total_price_layout);
        payTv = (TextView) view.findViewById(R.id.cart_pay_tv);
        deleteTv = (TextView) view.findViewById(R.id.cart_delete_tv);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_themes_color));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        totalPriceTv = (TextView) view.findViewById(R.id.cart_total_price);
        seletNumTv = (TextView) view.findViewById(R.id.cart_select_number);
        checkLayout = (LinearLayout) view.findViewById(R.id.check_layout);
        checkAllImg = (ImageView) view.findViewById(R.id.check_all_img);
        couponLayout = (LinearLayout) view.findViewById(R.id.cart_coupon_layout);
        bottomLayout = (LinearLayout) view.findViewById(R.id.cart_bottom_layout);
        lineView = view.findViewById(R.id.cart_view);
        reduceCouponPriceTv = (TextView) view.findViewById(R.id.reduce_price);
        // The footer and the two empty-state views are inflated once here and then added to or
        // removed from the cart adapter as the login state and the cart contents change.
        recommendFooterView = LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_footer_view, null);
        marginTextView = (TextView) recommendFooterView.findViewById(R.id.margin_layout);
        emptyNoDataView = LayoutInflater.from(getContext()).inflate(R.layout.empty_shop_cart_no_data_layout, null);
        emptyLoginView = LayoutInflater.from(getContext()).inflate(R.layout.empty_shop_cart_no_login_layout, null);
        recommendRv = (RecyclerView) recommendFooterView.findViewById(R.id.recycler_view);
        appRecommendListAdapter = new AppRecommendListAdapter(dataBeanList);
        initRecommendAdapter();
        // Must run before initData, which adds the inflated invalid-items footer to the cart
        // adapter.
        getInvaliableFooterView();
    }

    @Override
    protected CartPresenter loadPresenter() {
        return new CartPresenter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        editTv.setOnClickListener(this);
        payTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        warningView=(WarningView)view.findViewById(R.id.warningview);
        // Retry after a failed cart load hides the network warning and repeats the whole fetch.
        warningView.addOnRetryListener(view -> {
            warningView.hideWarning();
            fetchData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        appRecommendListAdapter.setOnAddCartListener(new AppRecommendListAdapter.OnAddCartListener() {
            @Override
            public void addCart(long productId, int num) {
                // A request for zero items is ignored. For any other count, the product page is
                // opened rather than adding to the cart directly.
                if (num == 0) {
                    return;
                }
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, productId);
                intent.putExtra("cart",888);
                startActivity(intent);
            }

            @Override
            public void clickItem(RecommendChannelResponse.DataBean.ProductDTOSBean productBean) {
                SensorUtils.getInstance().trackProListClick(4,productBean.getId(),productBean.getName());
                Log.d("appRecommendListAdapter","appRecommendListAdapter");
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, productBean.getId());
                startActivity(intent);
            }

        });
        // Pull-to-refresh uses the same fetch as onResume and the bus events.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });
        // Exposure tracking for the recommendations. The last adapter row is the recommendation
        // footer, so the list counts as viewed when the last visible position reaches the final
        // index.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 静止状态
                        Log.d("newState", "newState======================停止滚动");



                        Log.d("findRangeLinear","getItemCount======="+adapter.getItemCount());

                        if (adapter != null && manager != null) {
                            // For example, with 5 cart rows plus 2 footers, getItemCount is 7, and
                            // a last visible position of 6 means the recommendation footer is on
                            // screen.
                            if(findRangeLinear(manager)[1] >= adapter.getItemCount() -1){
                                // The flag lets exposure and the stay-time start be reported once
                                // per arrival at the bottom, not on every idle scroll that ends
                                // there.
                                if(!listFirstItemHasShow){
                                    SensorUtils.getInstance().trackProListLook(3);
                                    SensorUtils.getInstance().trackProListStayTimeStart();
                                    Log.d("findRangeLinear","findRangeLinear=====range[1]=="+findRangeLinear(manager)[1]+"开始上报曝光");
                                }
                                listFirstItemHasShow = true;
                                Log.d("findRangeLinear","findRangeLinear=====range[1]=="+findRangeLinear(manager)[1]+"可见不上报曝光");
                            }else {
                                listFirstItemHasShow = false;
                                SensorUtils.getInstance().trackProListStayTimeEnd(3);
                                Log.d("findRangeLinear","findRangeLinear=====range[1]=="+findRangeLinear(manager)[1]+"重置上报曝光");
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //用户仍在触屏或手指还在屏幕上
                        Log.d("newState","newState======================用户仍在触屏或手指还在屏幕上");
                        // falls through
                    case  RecyclerView.SCROLL_STATE_SETTLING: //惯性滑动
                        Log.d("newState","newState======================惯性滑动");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }



    /**
     * Index 0 holds the first visible adapter position and index 1 the last. Both count header and
     * footer rows.
     */
    private   int []  findRangeLinear (LinearLayoutManager layoutManager){
            int  [] range = new  int [2];
            range[0] = layoutManager.findFirstVisibleItemPosition();
            range [1] = layoutManager.findLastVisibleItemPosition();
            return   range;
    }


    /**
     * True while the recommendation footer has already been reported as seen, and reset when the
     * user scrolls away from it.
     */
    private   boolean     listFirstItemHasShow  =  false;



    private LinearLayoutManager manager;



    /**
     * Each return to the screen reloads the cart, so changes made on other screens show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }


    /**
     * Builds the cart adapter with the empty-login header if the user is logged out, adds the two
     * footers, wires the row callbacks and subscribes to the bus events that trigger reloads.
     */
    @Override
    protected void initData() {
        fetchData();
        // The adapter starts on the field's current list. Later cart loads pass new data through
        // addData and replaceData rather than building a new adapter.
        adapter = new CartListAdapter(getContext(), validProductsBeanList);
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        adapter.removeAllHeaderView();
        // While logged out, the coupon banner, the bottom bar and the edit button are hidden and
        // the header's login link is wired up.
        if(!LoginManager.isLoginStatus()){
            adapter.addHeaderView(emptyLoginView);
            couponLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            editTv.setVisibility(View.GONE);
            login();
        }
        // The explicit indexes keep the invalid-items footer above the recommendation footer.
        adapter.addFooterView(invaliableFooterView, 0);
        adapter.addFooterView(recommendFooterView, 1);
        recyclerView.setAdapter(adapter);
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        adapter.setDetailInterface(new CartListAdapter.DetailInterface() {
            @Override
            public void toDetail(int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, validProductsBeanList.get(position).getSpuId());
                startActivity(intent);
            }
        });

        // The handlers below reload the cart when another screen adds to or updates it, and switch
        // between the logged-in and logged-out layouts.
        rxBus = RxBus.getIntanceBus();

        registerRxBus(AddCartEvent.class, new Consumer<AddCartEvent>() {
            @Override
            public void accept(AddCartEvent addCartEvent) throws Exception {
                fetchData();
                Log.d("AddCartEvent", "AddCartEvent");
            }
        });

        registerRxBus(UpdateCartEvent.class, new Consumer<UpdateCartEvent>() {
            @Override
            public void accept(UpdateCartEvent updateCartEvent) throws Exception {
                fetchData();
            }
        });



       registerRxBus(ErrorEvent.class, new Consumer<ErrorEvent>() {
            @Override
            public void accept(ErrorEvent errorEvent) throws Exception {
                Log.d("ErrorEvent", "ErrorEvent");
            }
        });

        // After login, the bars are hidden until the new cart load shows them again.
        // getCartListSuccess turns the bottom bar and edit button back on when there are valid
        // items, and getShowCouponSuccess decides on the coupon banner.
        registerRxBus( LoginSuccessEvent.class, new Consumer<LoginSuccessEvent>() {
            @Override
            public void accept(LoginSuccessEvent loginSuccessEvent) throws Exception {
                Log.d("Shopcartevent", "LoginSuccessEvent");
                fetchData();
                couponLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                editTv.setVisibility(View.GONE);
                login();
            }
        });


       // On logout, the cart rows and the invalid-items footer are removed and the login header is
       // shown. The recommendation footer stays.
       registerRxBus(LogOutEvent.class, new Consumer<LogOutEvent>() {
            @Override
            public void accept(LogOutEvent logOutEvent) throws Exception {
                Log.d("Shopcartevent", "LogOutEvent");
                adapter.removeAllHeaderView();
                validProductsBeanList.clear();
                adapter.setNewData(validProductsBeanList);
                adapter.replaceData(validProductsBeanList);
                adapter.removeFooterView(invaliableFooterView);
                adapter.addHeaderView(emptyLoginView);
                adapter.notifyDataSetChanged();
                couponLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                editTv.setVisibility(View.GONE);
                login();
            }
        });

    }

    /**
     * The login link belongs to the reused emptyLoginView, so setting its listener again replaces
     * the earlier one.
     */
    private  void   login(){
        loginTv = emptyLoginView.findViewById(R.id.login);
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PhoneLoginActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    private View lineView;


    /**
     * Builds the invalid-items footer once. Its adapter shares invalidProductsBeanList at
     * creation, and each cart load refreshes it with new data. Tapping a row opens that product,
     * and the clear button asks for confirmation first.
     */
    private View getInvaliableFooterView() {
        invaliableFooterView = LayoutInflater.from(getContext()).inflate(R.layout.cart_list_footer_layout, null);
        TextView clear = (TextView) invaliableFooterView.findViewById(R.id.clear);
        topLayout = (RelativeLayout) invaliableFooterView.findViewById(R.id.footer_top_layout);
        footerRv = (RecyclerView) invaliableFooterView.findViewById(R.id.invilable_rv);
        footerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        invaliableAdapter = new CartInvaliableAdapter(getContext(), invalidProductsBeanList);
        invaliableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                intent.putExtra(Constans.INTENT_KEY_PRODUCT_ID, invalidProductsBeanList.get(position).getSpuId());
                startActivity(intent);
            }
        });
        footerRv.setAdapter(invaliableAdapter);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInvaliablePro();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return invaliableFooterView;
    }

    /**
     * Clicks registered in initListener arrive here, routed by the id of the view that was tapped.
     */
    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.cart_edit:
                // Each press swaps between normal mode (pay button and price shown) and edit mode
                // (delete button shown). The button text shows which mode a press will switch to.
                flag = !flag;
                if (flag) {
                    editTv.setText(R.string.shopping_finish);
                    payTv.setVisibility(View.GONE);
                    deleteTv.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.GONE);

                } else {
                    editTv.setText(R.string.shopping_edit);
                    payTv.setVisibility(View.VISIBLE);
                    deleteTv.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.cart_pay_tv:
                SensorUtils.getInstance().trackShoppingCartPayClick(totalCount,totalPriceStr);
                // When the last price calculation found a coupon (id not zero) and the coupon is
                // not already present, it is claimed first; getCouponPaySuccess then continues to
                // goPay. For example, couponId 12 with isExistCoupon false calls
                // getCouponPay("12").
                if(shopCartCouponId!=0&&!isExistCoupon){
                    mPresenter.getCouponPay(String.valueOf(shopCartCouponId));
                }else {
                    goPay();
                }
                break;
            case R.id.cart_delete_tv:
                deleteShopCartPro();
                break;
            case R.id.check_layout:
                // If any item is unchecked, all items become checked; if all are already checked,
                // all are cleared. An empty list counts as all checked, so it takes the clearing
                // branch and changes nothing.
                if (!isAllCheck()) {
                    for (int i = 0; i < validProductsBeanList.size(); i++) {
                        validProductsBeanList.get(i).setCheck(true);
                    }
                    adapter.addData(validProductsBeanList);
                    adapter.replaceData(validProductsBeanList);
                    checkAllImg.setImageResource(R.mipmap.check_sel);

                } else {
                    for (int i = 0; i < validProductsBeanList.size(); i++) {
                        validProductsBeanList.get(i).setCheck(false);
                    }
                    adapter.addData(validProductsBeanList);
                    adapter.replaceData(validProductsBeanList);
                    checkAllImg.setImageResource(R.mipmap.check_nor);
                }
                // The total is always recomputed from the new check flags.
                calcShopCartPrice(validProductsBeanList);
                break;
            case R.id.cart_coupon_layout:
                startActivity(new Intent(getActivity(), CouponCenterActivity.class));
                break;
            case R.id.login:
                startActivity(new Intent(getActivity(), PhoneLoginActivity.class));

                break;
            default:
                break;
        }
    }

    /**
     * 删除购物车的商品
     */
    private void deleteShopCartPro() {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确定从购物车删除当前商品吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                CartListResponse.DataBean dataBean = new CartListResponse.DataBean();
                selectList.clear();
                for (int i = 0; i < validProductsBeanList.size(); i++) {
                    CartListResponse.DataBean.ValidProductsBean validItem = validProductsBeanList.get(i);
                    if (validItem.isCheck()) {
                        selectList.add(validItem);
                    }
                }
                dataBean.setValidProducts(selectList);
                mPresenter.deleteChooseProduct(dataBean);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


    /**
     * 清空失效商品
     */
    private void clearInvaliablePro() {
        CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setTitle("提示");
        commonDialog.setMessage("确定清空全部失效商品吗？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setOnDialogListener("确定", new CommonDialog.OnDialogListener() {
            @Override
            public void cancle() {
                commonDialog.dismiss();
            }

            @Override
            public void confirm() {
                mPresenter.clearNotUseProduct();
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }



    /**
     * Checkout sends the checked items through ModifyCartNum and waits for modifyCartNumSuccess,
     * which opens order confirmation because addType is 1. Nothing is sent when no item is
     * checked.
     */
    private void goPay() {
        addType = 1;
        List<CartListResponse.DataBean.ValidProductsBean> validProductsBeans = new ArrayList<>();
        CartListResponse.DataBean dataBean = new CartListResponse.DataBean();
        validProductsBeans.clear();
        for (int i = 0; i < validProductsBeanList.size(); i++) {
            CartListResponse.DataBean.ValidProductsBean validProductsBean = validProductsBeanList.get(i);
            if (validProductsBean.isCheck()) {
                validProductsBean.setId(validProductsBeanList.get(i).getId());
                validProductsBean.setPurchaseNum(validProductsBeanList.get(i).getNum());
                Log.d("getNum", "getNum=====" + validProductsBeanList.get(i).getNum());
                // This changes the shared list items themselves: an item with num 3 is sent with
                // purchaseNum 3 and num 0. This differs from addCart, which sends num as a plus or
                // minus one step with purchaseNum 0.
                validProductsBean.setNum(0);
                validProductsBeans.add(validProductsBean);
            }
        }
        if (validProductsBeans.size() == 0) {
            toast("未选择商品！");
            return;
        }
        dataBean.setValidProducts(validProductsBeans);
        Log.d("getNum", "getPurchaseNum=====" + dataBean.getValidProducts().get(0).getPurchaseNum());
        mPresenter.ModifyCartNum(dataBean);
    }


    @Override
    public void getCartListSuccess(CartListResponse cartResponse) {
        isFirst = false;
        if (cartResponse != null) {
            if(isRefresh){
                refreshLayout.setRefreshing(false);
            }
            if (cartResponse.getData() != null) {
                if (cartResponse.getData().getValidProducts() != null) {
                    if (cartResponse.getData().getInvalidProducts() != null) {

                        if (validProductsBeanList.size() > 0) {
                            validProductsBeanList.clear();
                        }
                        // The old list is emptied and then the field points at the server's list,
                        // so all later indexing by position uses the new items.
                        validProductsBeanList = cartResponse.getData().getValidProducts();
                        if (invalidProductsBeanList.size() > 0) {
                            invalidProductsBeanList.clear();
                        }
                        invalidProductsBeanList = cartResponse.getData().getInvalidProducts();
                        Log.d("invalidProductsBeanList", "invalidProductsBeanList" + invalidProductsBeanList.size());
                        if (invalidProductsBeanList.size() != 0) {
                            topLayout.setVisibility(View.VISIBLE);
                        } else {
                            topLayout.setVisibility(View.GONE);
                        }
                        invaliableAdapter.addData(invalidProductsBeanList);
                        invaliableAdapter.replaceData(invalidProductsBeanList);
                        // The footer is removed and added back at index 0 so it stays directly
                        // after the rows and above the recommendations, whatever state the
                        // previous load left.
                        if (invaliableFooterView != null) {
                            adapter.removeFooterView(invaliableFooterView);
                        }
                        adapter.addFooterView(invaliableFooterView, 0);
                        adapter.removeAllHeaderView();
                        // Three layouts: with no items at all, the no-data header is shown and the
                        // bottom bar hidden. With only invalid items, the bottom bar and edit
                        // button are hidden without a header. Otherwise both are shown.
                        if (validProductsBeanList.size() == 0 && invalidProductsBeanList.size() == 0) {
                            bottomLayout.setVisibility(View.GONE);
                            editTv.setVisibility(View.GONE);
                            adapter.addHeaderView(emptyNoDataView);
                        } else if (validProductsBeanList.size() == 0 && invalidProductsBeanList.size() != 0) {
                            bottomLayout.setVisibility(View.GONE);
                            editTv.setVisibility(View.GONE);
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                            editTv.setVisibility(View.VISIBLE);
                        }

                        // With no valid items, the divider line gives way to the margin text in
                        // the recommendation footer.
                        if (validProductsBeanList.size() == 0) {
                            lineView.setVisibility(View.GONE);
                            marginTextView.setVisibility(View.VISIBLE);
                        } else {
                            lineView.setVisibility(View.VISIBLE);
                            marginTextView.setVisibility(View.GONE);
                        }
                        checkAllList.clear();
                        // items with a purchase count start out checked
                        for (int i = 0; i < validProductsBeanList.size(); i++) {
                            CartListResponse.DataBean.ValidProductsBean validItem = validProductsBeanList.get(i);
                            // For example, an item with purchaseNum 2 starts checked, and one with
                            // purchaseNum 0 starts unchecked.
                            if (validItem.getPurchaseNum() > 0) {
                                validItem.setCheck(true);
                            } else {
                                validItem.setCheck(false);
                            }
                            checkAllList.add(validItem);
                        }
                        // The loop sets the selected icon for each checked item and stops at the
                        // first unchecked one with the unselected icon. The end result is selected
                        // only if every item is checked. An empty list leaves the icon as it was.
                        if (checkAllList.size() != 0) {
                            for (CartListResponse.DataBean.ValidProductsBean validItem : checkAllList) {
                                if (!validItem.isCheck()) {
                                    checkAllImg.setImageResource(R.mipmap.check_nor);
                                    break;
                                } else {
                                    checkAllImg.setImageResource(R.mipmap.check_sel);
                                }
                            }
                        }
                        if (noStock) {
                            // clamp counts to the available stock after a failed modification
                            List<CartListResponse.DataBean.ValidProductsBean> stockValidProBeanList = new ArrayList<>();
                            stockValidProBeanList.clear();
                            for (int i = 0; i < validProductsBeanList.size(); i++) {
                                CartListResponse.DataBean.ValidProductsBean validItem = validProductsBeanList.get(i);
                                // For example, num 8 with stock 5 becomes 5 before the list is
                                // shown and priced.
                                if (validItem.getNum() > validItem.getStock()) {
                                    validItem.setNum(validItem.getStock());
                                }
                                stockValidProBeanList.add(validItem);
                            }
                            adapter.addData(stockValidProBeanList);
                            adapter.replaceData(stockValidProBeanList);
                            Log.d("noStock", "noStock===库存不足" + noStock);
                        } else {
                            adapter.addData(validProductsBeanList);
                            adapter.replaceData(validProductsBeanList);
                            Log.d("noStock", "noStock===买买买" + noStock);

                        }
                    }
                }
                // Runs even when the lists were not replaced, in which case it prices the list
                // already held.
                calcShopCartPrice(validProductsBeanList);
            }
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void getCartListFail(CartListResponse cartResponse) {
        refreshLayout.setRefreshing(false);
        toast(cartResponse.getMessage());
        warningView.showNoNetWorkWarning();
    }

    @Override
    public void deleteChooseProductSuccess(BResponse baseRBResponse) {
        toast("删除成功！");
        fetchData();
    }

    @Override
    public void deleteChooseProductFail(BResponse baseRBResponse) {
        toast(baseRBResponse.getMessage());
    }

    @Override
    public void clearNotUseProductSuccess(BResponse baseRBResponse) {
        toast("已清空失效商品！");
        fetchData();
    }

    @Override
    public void clearNotUseProductFail(BResponse baseRBResponse) {
        toast(baseRBResponse.getMessage());
    }

    @Override
    public void getShowCouponSuccess(PromotionInfoResponse couponResponse) {
        if (couponResponse.getData() != null) {
            if(isRefresh){
                refreshLayout.setRefreshing(false);
            }
            if (!couponResponse.getData().isIsNewUser()) {
                if(couponResponse.getData().isCouponStatus()){
                    couponLayout.setVisibility(View.VISIBLE);
                }else {
                    couponLayout.setVisibility(View.GONE);
                }

            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", "onHiddenChanged" + hidden);
                if (!hidden) {
                    if (adapter != null && manager != null) {
                        if (findRangeLinear(manager)[1] >= adapter.getItemCount() -1){
                            SensorUtils.getInstance().trackProListLook(3);
                            SensorUtils.getInstance().trackProListStayTimeStart();
                            Log.d("findRangeLinear","findRangeLinear=====range[1]=="+findRangeLinear(manager)[1]+"开始上报曝光");
                        }else {
                            SensorUtils.getInstance().trackProListStayTimeEnd(3);
                            Log.d("findRangeLinear","findRangeLinear=====range[1]=="+findRangeLinear(manager)[1]+"重置上报曝光");
                        }
                    }
                }
    }

    @Override
    public void getShowCouponFail(PromotionInfoResponse couponResponse) {
        refreshLayout.setRefreshing(false);
        toast(couponResponse.getMessage());
    }

    @Override
    public void getRecommendListSuccess(RecommendChannelResponse recommendChannelResponse) {
        if (recommendChannelResponse != null) {
            if(isRefresh){
                refreshLayout.setRefreshing(false);
            }
            // The field points at the response list, and replaceData pushes it into the adapter
            // that was created with the earlier list. A response without data leaves the cleared
            // list in place without updating the adapter.
            if (dataBeanList.size() > 0) {
                dataBeanList.clear();
            }
            if (recommendChannelResponse.getData() != null) {
                dataBeanList = recommendChannelResponse.getData();
                appRecommendListAdapter.replaceData(dataBeanList);
            }
        }
    }

    @Override
    public void getRecommendListFail(RecommendChannelResponse recommendChannelResponse) {
        refreshLayout.setRefreshing(false);
        toast(recommendChannelResponse.getMessage());
    }

    @Override
    public void calcShopCartPriceSuccess(ShopCartPriceResponse shopCartPriceResponse) {
        if (shopCartPriceResponse != null) {
            totalCount = 0;
            totalPriceTv.setText("¥" + PriceCountUtils.getPrice(shopCartPriceResponse.getData().getAmountPrice()));
            totalPriceStr = PriceCountUtils.getPrice(shopCartPriceResponse.getData().getAmountPrice()) ;
            for (int i = 0; i < validProductsBeanList.size(); i++) {
                if (validProductsBeanList.get(i).isCheck()) {
                    totalCount++;
                }
            }
            seletNumTv.setText("已选(" + totalCount + ")");
            shopCartCouponId = shopCartPriceResponse.getData().getCouponId();
            isExistCoupon = shopCartPriceResponse.getData().isIsExistCoupon();
            // A non-zero coupon id shows the discount amount and switches the pay label to the
            // coupon-settle text.
            if (shopCartCouponId != 0) {
                reduceCouponPriceTv.setVisibility(View.VISIBLE);
                reduceCouponPriceTv.setText("共减：¥" + PriceCountUtils.getPrice(shopCartPriceResponse.getData().getDiscount()));
                payTv.setText(getResources().getString(R.string.shopping_coupon_settle));
            } else {
                reduceCouponPriceTv.setVisibility(View.GONE);
                payTv.setText(getResources().getString(R.string.shopping_settle));
            }
        }
    }

    @Override
    public void calcShopCartPriceFail(ShopCartPriceResponse shopCartPriceResponse) {
        toast(shopCartPriceResponse.getMessage());
    }

    @Override
    public void getCouponPaySuccess(ProSkuCouponResponse couponResponse) {
        if(couponResponse!=null){
            if(couponResponse.getData().isIsReceived()){
                toast("已领取"+ PriceCountUtils.getPrice(couponResponse.getData().getCoupon().getFaceValue())+"元优惠券！");
            }
           goPay();
        }
    }

    @Override
    public void getCouponPayFail(ProSkuCouponResponse couponResponse) {
        toast(couponResponse.getMessage());
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }
    private WarningView warningView;

    /**
     * Called from resume, refresh, retry and the bus events. The cart and coupon requests are sent
     * only while logged in, but the recommendations are always requested. This means a logged-out
     * refresh still ends its spinner in getRecommendListSuccess.
     */
    private void fetchData() {
        Log.d("fetchData","fetchData===================刷新购物车");
        isRefresh = true;
        refreshLayout.setRefreshing(true);

        if(LoginManager.isLoginStatus()){
            mPresenter.getCartList();
            mPresenter.getShowCoupon();
        }
        mPresenter.getRecommendList(Constans.RECOMMEND_CHANNEL_SHOPPING_CART);


    }


    @Override
    public void checkGroup(int position, boolean isChecked) {
        Log.d("checkGroup", "checkGroup" + position + "isChecked" + isChecked);
        validProductsBeanList.get(position).setCheck(isChecked);// 修改复选框的状态
        if (isAllCheck())
            checkAllImg.setImageResource(R.mipmap.check_sel);
        else
            checkAllImg.setImageResource(R.mipmap.check_nor);
        calcShopCartPrice(validProductsBeanList);

    }

    private int totalCount = 0;//已选数量


    /**
     * Returns true for an empty list, because no unchecked item is found.
     */
    private boolean isAllCheck() {
        for (CartListResponse.DataBean.ValidProductsBean group : validProductsBeanList) {
            if (!group.isCheck())
                return false;
        }
        return true;
    }


    /**
     * Only checked items are sent, each as a SKU id with its current num. With nothing checked, an
     * empty list is sent.
     */
    private void calcShopCartPrice(List<CartListResponse.DataBean.ValidProductsBean> list) {
        List<CalcShopCartPriceRequest> calcShopCartPriceRequestList = new ArrayList<>();
        calcShopCartPriceRequestList.clear();
        for (int j = 0; j < list.size(); j++) {
            CartListResponse.DataBean.ValidProductsBean rowsBean2 = list.get(j);
            if (rowsBean2.isCheck()) {
                CalcShopCartPriceRequest calcShopCartPriceRequest = new CalcShopCartPriceRequest();
                calcShopCartPriceRequest.setSkuId(rowsBean2.getId());
                calcShopCartPriceRequest.setNum(rowsBean2.getNum());
                calcShopCartPriceRequestList.add(calcShopCartPriceRequest);
            }
        }
        mPresenter.calcShopCartPrice(calcShopCartPriceRequestList);
    }

    @Override
    public void modifyCartNumSuccess(BResponse modifyCartNumResponse) {
        // Count changes (addType 0) need nothing further. Only a checkout opens order
        // confirmation, passing from as "true" and an empty auction id, and then reloads the cart.
        if (addType == 1) {
            Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
            intent.putExtra("from", "true");
            intent.putExtra(Constans.INTENT_KEY_AUCTION_ID, "");
            startActivity(intent);
            fetchData();
        }
    }

    @Override
    public void modifyCartNumFail(BResponse modifyCartNumResponse) {
        toast(modifyCartNumResponse.getMessage());
        noStock = true;
        fetchData();
    }


    @Override
    public void childDelete(int position) {
    }

    @Override
    public void doIncrease(int position, View countView, boolean isChecked) {
        addType = 0;
        CartListResponse.DataBean.ValidProductsBean validItem = validProductsBeanList.get(position);
        // For example, with stock 5, a count of 5 only shows the toast, while a count of 4 becomes
        // 5 and sends a +1 change.
        int count = validItem.getNum();
        // Stops when the count has reached or passed the stock.
        if (count >= validProductsBeanList.get(position).getStock()) {
            toast("已是最大库存了！");
            return;
        }
        count++;
        validItem.setNum(count);
        ((TextView) countView).setText(count + "");
        adapter.notifyDataSetChanged();
        addCart(validProductsBeanList.get(position).getId(), 1, 0);
        calcShopCartPrice(validProductsBeanList);
    }

    @Override
    public void doDecrease(int position, View countView, boolean isChecked) {
        addType = 0;
        CartListResponse.DataBean.ValidProductsBean validItem = validProductsBeanList.get(position);
        int count = validItem.getNum();
        if (count == 1) {
            toast("最少购买一件哦！");
        } else {
            count--;
            validItem.setNum(count);
            ((TextView) countView).setText(count + "");
            adapter.notifyDataSetChanged();
            addCart(validProductsBeanList.get(position).getId(), -1, 0);
            calcShopCartPrice(validProductsBeanList);
        }
    }


    /**
     * Sends a one-item change to ModifyCartNum, with num as the signed step (+1 or -1) and
     * purchaseNum 0. The local list here shadows the field, so the shared cart list is not
     * touched.
     */
    private  void  addCart(long id ,int num,int purchaseNum){
        List<CartListResponse.DataBean.ValidProductsBean> validProductsBeanList = new ArrayList<>();
        CartListResponse.DataBean.ValidProductsBean validProductsBean = new CartListResponse.DataBean.ValidProductsBean();
        validProductsBean.setId(id);
        validProductsBean.setNum(num);
        validProductsBean.setPurchaseNum(purchaseNum);
        validProductsBeanList.clear();
        validProductsBeanList.add(validProductsBean);
        CartListResponse.DataBean dataBean = new CartListResponse.DataBean();
        dataBean.setValidProducts(validProductsBeanList);
        mPresenter.ModifyCartNum(dataBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterRxBus();
    }

}
