/*
 * Activity screen for adding a new delivery address or editing an existing one. If the intent
 * carries an "addressBean" extra, the form is prefilled in edit mode. Tapping the area row asks
 * the presenter for provinces, and the response opens a bottom dialog with three wheels. Choosing
 * a province fetches its cities, and each city list fetches the first city's counties, so the
 * wheels fill as the responses arrive. Wheel choices are held in temp IDs until confirm copies
 * them into the committed IDs. Commit checks the form, encrypts the fields with RsaUtils and sends
 * them to the presenter as an update or an add; either success shows a toast and closes the
 * screen.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.address;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.AddAddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AddressResponse;
import com.lanlevan.xiaodangrecycle.bean.AreaResponse;
import com.lanlevan.xiaodangrecycle.contract.AddAddressContract;
import com.lanlevan.xiaodangrecycle.http.model.BResponse;
import com.lanlevan.xiaodangrecycle.presenter.AddAddressPresenter;
import com.lanlevan.xiaodangrecycle.util.RsaUtils;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.widget.SwitchButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加、编辑收货地址
 */
public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.AddAddressView, BaseQuickAdapter.OnItemClickListener {

    private LinearLayout vBack;
    private TextView tvTitle;
    private RelativeLayout addArea;
    private TextView commit;
    private EditText name;
    private EditText phone;
    private TextView detail;
    private SwitchButton switchButton;
    private TextView addressTv;
    /**
     * Set only when the intent carries an "addressBean" extra. On commit, its stored region IDs
     * are used whenever the user has not confirmed a new region in the dialog.
     */
    private AddressResponse.AddressBean addressBean = null;
    /**
     * Read from the "edit_type" extra. The value 100 sends an update on commit; any other value,
     * including the default 0, sends an add.
     */
    private int editType = 0;
    /**
     * Committed region IDs, written only by the dialog's confirm button. Zero means no region has
     * been confirmed in this session.
     */
    private long provinceId;
    private long cityId;
    private long countryId;
    /**
     * Track the wheels while the dialog is open. The close button sets all three to zero, and
     * confirm accepts them only when all three are nonzero.
     */
    private long tempProvinceId;
    private long tempCityId;
    private long tempCountryId;
    /**
     * Names of the current wheel choices. Confirm joins them with no separator as the area text,
     * for example province + city + county.
     */
    private String proStr;
    private String cityStr;
    private String countyStr;

    private Dialog dialog;
    private TextView confirm;
    private TextView proTv;
    private TextView cityTv;
    private TextView countryTv;
    private WheelPicker proWp;
    private WheelPicker cityWp;
    private WheelPicker countyWp;
    private RelativeLayout dialogClose;
    private boolean proWheelIsScroll;
    private boolean cityWheelIsScroll;
    private boolean countyWheelIsScroll;

    /**
     * Strips newlines from any inserted text and returns the rest as the replacement when a
     * newline is present, so pasting "a\nb" inserts "ab".
     */
    InputFilter mInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = "\n";//禁止输入的特殊字符，\n不允许在文本编辑框内输入的
            String inputStr = source.subSequence(start, end).toString();
            if (!inputStr.contains(speChat)) {
                // Returning null accepts the source text unchanged, so text without a newline goes
                // in as typed.
                return null;
            }
            return inputStr.replace(speChat, "");
        }
    };
    /**
     * Sent as the "id" field, so a new address is submitted with id "0".
     */
    private long selectId = 0;

    @Override
    protected AddAddressPresenter loadPresenter() {
        return new AddAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address_layout;
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = findViewById(R.id.v_back);
        tvTitle = findViewById(R.id.tv_title);
        addArea = findViewById(R.id.add_area_rl);
        addressTv = findViewById(R.id.area_choose_address);
        commit = findViewById(R.id.commit);
        name = findViewById(R.id.address_name);
        phone = findViewById(R.id.address_phone);
        detail = findViewById(R.id.address_detail);
        switchButton = findViewById(R.id.address_sb);
        // Keeps the view's existing first filter and adds the newline filter after it. The layout
        // must give detail at least one filter, because index 0 is read here.
        detail.setFilters(new InputFilter[]{detail.getFilters()[0], mInputFilter});
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
        addArea.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.add_address_title);
        // The presence of this extra alone decides edit mode. When it is absent, editType and
        // selectId stay 0.
        if (getIntent().getSerializableExtra("addressBean") != null) {
            addressBean = (AddressResponse.AddressBean) getIntent().getSerializableExtra("addressBean");
            editType = getIntent().getExtras().getInt("edit_type");
            selectId = getIntent().getExtras().getLong("address_id");
            initParams(addressBean);
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
            case R.id.commit:
                // Checks run in order: name, phone, area text, detail. The first empty one shows
                // its toast and nothing is sent. Name, area and detail are trimmed first, but
                // phone is not, so a phone of only spaces passes this check.
                if (!TextUtils.isEmpty(name.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(phone.getText().toString())) {
                        if (!TextUtils.isEmpty(addressTv.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(detail.getText().toString().trim())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("address", detail.getText().toString());
                                // Edit mode sends the newly confirmed IDs when all three are set,
                                // and otherwise the IDs stored in the address being edited. Add
                                // mode sends no region keys unless an area was confirmed. In the
                                // shown code, the area text gets a value in add mode only from the
                                // confirm handler, which also sets all three IDs.
                                if (addressBean != null) {
                                    if (provinceId != 0 && cityId != 0 && countryId != 0) {
                                        map.put("province", String.valueOf(provinceId));
                                        map.put("city", String.valueOf(cityId));
                                        map.put("county", String.valueOf(countryId));
                                        Log.d("setIsSelect", "commit--------新覆盖provinceId=" + addressBean.getProvince());
                                        Log.d("setIsSelect", "commit--------新覆盖provinceIdcityId=" + addressBean.getCity());
                                        Log.d("setIsSelect", "commit--------新覆盖provinceIdcountryId=" + addressBean.getCounty());
                                    } else {
                                        map.put("province", String.valueOf(addressBean.getProvince()));
                                        map.put("city", String.valueOf(addressBean.getCity()));
                                        map.put("county", String.valueOf(addressBean.getCounty()));
                                        Log.d("setIsSelect", "commit--------原地址provinceId=" + addressBean.getProvince());
                                        Log.d("setIsSelect", "commit--------原地址cityId=" + addressBean.getCity());
                                        Log.d("setIsSelect", "commit--------原地址countryId=" + addressBean.getCounty());
                                    }
                                } else {
                                    if (provinceId != 0 && cityId != 0 && countryId != 0) {
                                        map.put("province", String.valueOf(provinceId));
                                        map.put("city", String.valueOf(cityId));
                                        map.put("county", String.valueOf(countryId));
                                        Log.d("setIsSelect", "commit--------新地址provinceId=" + provinceId);
                                        Log.d("setIsSelect", "commit--------新地址cityId=" + cityId);
                                        Log.d("setIsSelect", "commit--------新地址countryId=" + countryId);
                                    }
                                }
                                // The checked state of the switch is sent as the string "true" or
                                // "false".
                                map.put("defaultAddr", String.valueOf(switchButton.isChecked()));
                                map.put("mobile", phone.getText().toString());
                                map.put("name", name.getText().toString());
                                map.put("id", String.valueOf(selectId));
                                // The whole map is encrypted as one value before it reaches the
                                // presenter, for both update and add.
                                if (editType == 100) {
                                    mPresenter.update(RsaUtils.encrypt(map));
                                } else {
                                    mPresenter.addAddress(RsaUtils.encrypt(map));
                                }
                            } else {
                                toast(getString(R.string.please_input_addr_detail));
                            }
                        } else {
                            toast(getString(R.string.please_input_get_addr_info));
                        }
                    } else {
                        toast(R.string.please_input_corect_phone_number);
                    }
                } else {
                    toast(getString(R.string.please_input_get_name));
                }
                break;
            case R.id.add_area_rl:
                // Each tap fetches the provinces again, and the success callback builds a new
                // dialog.
                mPresenter.getProvinceList();
                break;
        }
    }

    private void showWheelDialog(AreaResponse areaResponse) {
        // A new dialog is created on every call, and the view fields below are pointed at the new
        // dialog's widgets.
        dialog = new Dialog(this, R.style.dialogTransparent);
        dialog.setContentView(R.layout.dialog_choose_area_layout);
        confirm = dialog.findViewById(R.id.confirm);
        dialogClose = dialog.findViewById(R.id.close);
        // 设置dialog以外区域可取消
        dialog.setCanceledOnTouchOutside(true);
        proTv = dialog.findViewById(R.id.province_tv);
        cityTv = dialog.findViewById(R.id.city_tv);
        countryTv = dialog.findViewById(R.id.area_tv);
        proWp = dialog.findViewById(R.id.wp_province);
        cityWp = dialog.findViewById(R.id.wp_city);
        countyWp = dialog.findViewById(R.id.wp_county);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("setIsSelect", "commit--------proWheelIsScroll=" + proWheelIsScroll);
                Log.d("setIsSelect", "commit--------cityWheelIsScroll=" + cityWheelIsScroll);
                Log.d("setIsSelect", "commit--------countyWheelIsScroll=" + countyWheelIsScroll);
                // The area text and committed IDs change, and the dialog closes, only when all
                // three temp IDs are nonzero. Otherwise a toast names the first missing level.
                if (tempProvinceId != 0) {
                    if (tempCityId != 0) {
                        if (tempCountryId != 0) {
                            addressTv.setText(proStr + cityStr + countyStr);
                            provinceId = tempProvinceId;
                            cityId = tempCityId;
                            countryId = tempCountryId;
                            dialog.dismiss();
                        } else {
                            toast("请选择区！");
                        }
                    } else {
                        toast("请选择市！");
                    }
                } else {
                    toast("请选择省！");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the temp IDs are cleared. Any region confirmed earlier stays committed and
                // still shows in the area text.
                tempProvinceId = 0;
                tempCityId = 0;
                tempCountryId = 0;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Places the dialog at the bottom of the screen, 365dp tall and as wide as the default
        // display, with a transparent window background.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        layoutParams.height = ScreenUtils.dp2px(this, 365.0F);
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);

        dialog.show();
        // The list is cleared and then refilled with this response's names, in response order.
        // Reading get(0) below requires the province data to be non-empty.
        provinceList.clear();
        for (int i = 0; i < areaResponse.getData().size(); i++) {
            AreaResponse.AreaBean areaBean = areaResponse.getData().get(i);
            provinceList.add(areaBean.getName());
        }
        proWp.setData(provinceList);
        // Preselects the first province and fetches its cities. That response in turn preselects
        // its first city and fetches that city's counties, so an untouched dialog ends on the
        // first entry at every level.
        tempProvinceId = areaResponse.getData().get(0).getId();
        tempCityId = 0;
        tempCountryId = 0;
        proStr = areaResponse.getData().get(0).getName();
        mPresenter.getCityList(tempProvinceId);

        proWp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                picker.setItemTextColor(getResources().getColor(R.color.app_themes_color));
                // Position indexes this response's data, which has the same order as the names
                // given to the wheel.
                tempProvinceId = areaResponse.getData().get(position).getId();
                proStr = areaResponse.getData().get(position).getName();
                mPresenter.getCityList(tempProvinceId);
                // Moves the lower wheels back to their first item and zeroes their IDs. The IDs
                // stay zero until the new city and county lists arrive, and pressing confirm
                // before then shows a toast.
                cityWp.setSelectedItemPosition(0);
                tempCityId = 0;
                countyWp.setSelectedItemPosition(0);
                tempCountryId = 0;
            }
        });

        proWp.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
                Log.d("setIsSelect", "proWp--------onWheelScrolled=" + offset);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d("setIsSelect", "proWp--------onWheelScrollStateChanged=" + state);
                // Each of the three wheels calls this on every scroll state change, so confirm is
                // usable only while the last reported state is idle.
                setConfirmStatus(state);
            }

            @Override
            public void onWheelSelected(int position) {
            }
        });
        cityWp.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d("setIsSelect", "cityWp--------onWheelScrollStateChanged=" + state);
                setConfirmStatus(state);
            }

            @Override
            public void onWheelSelected(int position) {
            }
        });
        countyWp.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                Log.d("setIsSelect", "countyWp--------onWheelScrollStateChanged=" + state);
                setConfirmStatus(state);
            }

            @Override
            public void onWheelSelected(int position) {
            }
        });
    }

    /**
     * State 0 is treated as idle and enables confirm with its active background. Any other state
     * disables it with the grey background.
     */
    private void setConfirmStatus(int state) {
        if (state == 0) {
            confirm.setBackgroundResource(R.drawable.shape_cart_bottom_pay_bt);
            confirm.setEnabled(true);
        } else {
            confirm.setBackgroundResource(R.drawable.shape_feed_back_normal_bg);
            confirm.setEnabled(false);
        }
    }

    /**
     * These lists are shared by every dialog this screen opens and are cleared before each refill.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> countyList = new ArrayList<>();

    @Override
    public void getProvinceListSuccess(final AreaResponse areaResponse) {
        if (areaResponse != null) {
            showWheelDialog(areaResponse);
        }
    }

    @Override
    public void getProvinceListFail(AreaResponse areaResponse) {
        toast(areaResponse.getMessage());
    }

    @Override
    public void getCityListSuccess(final AreaResponse areaResponse) {
        if (areaResponse != null) {
            cityList.clear();
            for (int i = 0; i < areaResponse.getData().size(); i++) {
                AreaResponse.AreaBean areaBean = areaResponse.getData().get(i);
                cityList.add(areaBean.getName());
            }
            // If the city list is empty, the wheel is not updated and tempCityId keeps the 0 set
            // by the province handler. Confirm then asks for a city, and the county wheel keeps
            // its earlier data.
            if (cityList.size() != 0) {
                cityWp.setVisibility(View.VISIBLE);
                cityWp.setData(cityList);
                tempCityId = areaResponse.getData().get(0).getId();
                cityStr = areaResponse.getData().get(0).getName();
                mPresenter.getCountList(tempCityId);
                // The listener is replaced on every response, so positions always index the latest
                // city data.
                cityWp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        picker.setItemTextColor(getResources().getColor(R.color.app_themes_color));
                        tempCityId = areaResponse.getData().get(position).getId();
                        // Clears the county choice until the counties for the new city arrive.
                        tempCountryId = 0;
                        cityStr = areaResponse.getData().get(position).getName();
                        mPresenter.getCountList(tempCityId);
                    }
                });
            }
        }
    }

    @Override
    public void getCityListFail(AreaResponse areaResponse) {
        toast(areaResponse.getMessage());
    }

    @Override
    public void getCountListSuccess(final AreaResponse areaResponse) {
        if (areaResponse != null) {
            countyList.clear();
            for (int i = 0; i < areaResponse.getData().size(); i++) {
                AreaResponse.AreaBean areaBean = areaResponse.getData().get(i);
                countyList.add(areaBean.getName());
            }
            // If the county list is empty, tempCountryId stays as it was. It is 0 after a city or
            // province change, so confirm then asks for a county.
            if (countyList.size() != 0) {
                countyWp.setVisibility(View.VISIBLE);
                countyWp.setData(countyList);
                tempCountryId = areaResponse.getData().get(0).getId();
                countyStr = areaResponse.getData().get(0).getName();
                // The listener is replaced on each response so that positions index the latest
                // county data.
                countyWp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        picker.setItemTextColor(getResources().getColor(R.color.app_themes_color));
                        tempCountryId = areaResponse.getData().get(position).getId();
                        countyStr = areaResponse.getData().get(position).getName();
                    }
                });
            }
        }
    }

    @Override
    public void getCountListFail(AreaResponse areaResponse) {
        toast(areaResponse.getMessage());
    }

    /**
     * Both success callbacks show a toast and close the screen through back().
     */
    @Override
    public void addAddressSuccess(AddAddressResponse addAddressResponse) {
        toast("添加成功");
        back();
    }

    @Override
    public void addAddressFail(AddAddressResponse addAddressResponse) {
        toast(addAddressResponse.getMessage());
    }

    @Override
    public void updateAddressSuccess(BResponse bResponse) {
        toast("地址更新成功");
        back();
    }

    @Override
    public void updateAddressFail(BResponse bResponse) {
        toast(bResponse.getMessage());
    }

    private void back() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void illegalFail(String message) {
        toast(message);
    }

    /**
     * Scrolls vertically so the view's centre lines up with the centre of the RecyclerView, using
     * heights despite the variable names. For example, a RecyclerView height of 600, an item
     * height of 100 and an item top of 400 give a target top of 300 - 50 = 250, so the list
     * scrolls by 150.
     */
    public void moveToMiddle(RecyclerView recyclerView, View view) {
        // 测量
        int itemWidth = view.getHeight();
        int recyclerViewWidth = recyclerView.getHeight();
        int i = recyclerViewWidth / 2 - itemWidth / 2;
        int moveDistance = view.getTop() - i;
        // 让view居中
        recyclerView.scrollBy(0, moveDistance);
    }

    /**
     * Shows the saved region only as joined names and leaves the committed IDs at zero. Unless the
     * user confirms a new area, commit sends the saved address's own province, city and county
     * IDs.
     */
    private void initParams(AddressResponse.AddressBean addressBean) {
        name.setText(addressBean.getName());
        phone.setText(addressBean.getMobile());
        detail.setText(addressBean.getAddress());
        addressTv.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getCountyName());
        Log.d("addressBean", "收" + addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getCountyName());
        // The switch starts in the saved default-address state, so commit resends that state
        // unless the user toggles it.
        if (addressBean.isDefaultAddr()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }
}
