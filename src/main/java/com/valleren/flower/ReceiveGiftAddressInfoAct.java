/*
 * Shows a form where the user enters or edits a delivery address: recipient name, an 11-character
 * phone number, province, city, optional area, a detail line and a 6-character postal code. Intent
 * extras choose between add mode and edit mode and may carry an ExchangePerson used to prefill the
 * form. Province, city and area come back from picker screens through onActivityResult, which
 * keeps the three fields and their labels in step. The fields and labels are shared state read by
 * buildPerson. On submit, the input is validated, turned into an ExchangePerson with a composed
 * full address, and sent through ExchangeApi.updateAddress.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.util.TextUtil;
import com.valleren.view.CityClass;
import com.valleren.view.CityManager;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class ReceiveGiftAddressInfoAct extends LXBaseActivity {
    LoadingDialog cityDialog;
    InputMethodManager inputMethodManager;
    Context context;
    private TopBar topBar;
    private View headerNotesView;
    private View nameView;
    private View phoneView;
    private View codeView;
    private View addressView;
    private EditText nameEdit;
    private EditText phoneEdit;
    TextView provinceText;
    TextView cityText;
    TextView areaText;
    private EditText addressEdit;
    private EditText codeEdit;
    private Button okButton;
    /**
     * Child cities of the last queried region, as returned by CityManager in queryCities.
     */
    ArrayList<CityClass> cities;
    String province;
    String city;
    private String area;
    private ExchangePerson person;
    String pendingText;
    int pendingType;
    /**
     * Collects region names through addAddressPart.
     */
    ArrayList<String> addressParts = new ArrayList();
    // Municipalities: the province name is left out of the full address
    private String[] municipalities = {"北京", "天津", "上海", "重庆", "北京市", "天津市", "上海市", "重庆市"};

    /**
     * Edit mode hides the header notes and the OK button, changes the title and shows "保存" as the
     * top bar's right button.
     */
    boolean isModify = false;

    /**
     * Receives message 2 from queryCities when cached child cities are available.
     */
    Handler handler = new AddressHandler(this);


    /**
     * Must run before initViews, which reads isModify. person stays null when the extra is absent.
     */
    private void loadIntentExtras() {
        person = (ExchangePerson) getIntent().getSerializableExtra("modify_exchangeperson_info");
        isModify = getIntent().getBooleanExtra("modify_address_info", false);
    }

    /**
     * Type 111 adds the current province and 112 the current city. Any other type adds nothing.
     * These are the same codes onActivityResult uses for the province and city pickers.
     */
    void addAddressPart(int type) {
        switch (type) {
            case 111:
                addressParts.add(province);
                break;
            case 112:
                addressParts.add(city);
                break;
        }

    }

    private void bindFieldClick(View view, EditText edit) {
        view.setOnClickListener(new FieldClickListener(this, edit));
    }

    /**
     * Tries the cached children of the given region first. A non-empty list is announced to the
     * handler at once; a null or empty list starts a CityQueryThread instead.
     */
    void queryCities(String name, String pId) {
        CityClass city = new CityClass(name, pId);
        cities = CityManager.getInstance().getChildCities(city);
        if ((cities != null) && (cities.size() > 0)) {
            handler.sendEmptyMessage(2);
        } else {
            new CityQueryThread(this, name, city).start();
        }
    }

    /**
     * Suffix test, so "北京市" and "北京" both give true. buildPerson only calls this after
     * validateInput has rejected a blank province.
     */
    boolean isMunicipality(String province) {
        boolean flag = false;
        for (String mun : this.municipalities) {
            if (province.endsWith(mun)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Prefixes the region text to the typed detail unless it already starts with it. With prefix
     * "浙江省杭州市西湖区" and detail "文三路1号", the result is "浙江省杭州市西湖区文三路1号". A detail that already begins
     * with that prefix is returned unchanged, so saving twice does not repeat the region.
     */
    private String prependDetail(String spelling) {
        String address = addressEdit.getText().toString();
        if (!address.startsWith(spelling)) {
            address = spelling + address;
        }
        return address;
    }

    /**
     * Sets the region fields as well as their labels, because validateInput checks the fields and
     * not the labels, so an edited address passes without picking the region again. Does nothing
     * when no person was passed in.
     */
    private void fillForm() {
        if (person != null) {
            nameEdit.setText(person.getName());
            // Puts the cursor after the prefilled name, or at 0 when the name is blank.
            nameEdit.setSelection(TextUtil.isBlank(person.getName()) ? 0 : person.getName().length());
            phoneEdit.setText(person.getMobile());
            provinceText.setText(person.getProvince());
            province = person.getProvince();
            cityText.setText(person.getCity());
            city = person.getCity();
            areaText.setText(person.getArea());
            area = person.getArea();
            // Fills the field with the detail part only, not the composed full address.
            addressEdit.setText(getDetailAddress());
            codeEdit.setText(person.getCode());
        }
    }

    private String getDetailAddress() {
        return this.person != null ? person.getEditAddress() : null;
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        phoneEdit = (EditText) findViewById(R.id.edit_phone_num);
        provinceText = (TextView) findViewById(R.id.province_text);
        cityText = (TextView) findViewById(R.id.city_text);
        areaText = (TextView) findViewById(R.id.area_text);
        addressEdit = (EditText) findViewById(R.id.address_text);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        okButton = (Button) findViewById(R.id.btn_ok);
        nameView = findViewById(R.id.name_view);
        headerNotesView = findViewById(R.id.header_notes);
        if (isModify) {
            headerNotesView.setVisibility(View.GONE);
        }
        bindFieldClick(this.nameView, nameEdit);
        phoneView = findViewById(R.id.phone_view);
        bindFieldClick(this.phoneView, phoneEdit);
        codeView = findViewById(R.id.code_view);
        bindFieldClick(this.codeView, codeEdit);
        addressView = findViewById(R.id.address_view);
        bindFieldClick(this.addressView, addressEdit);
        if (isModify) {
            okButton.setVisibility(View.GONE);
        } else {
            okButton.setVisibility(View.VISIBLE);
        }
        // The right button text is empty in add mode, where the OK button below saves instead.
        topBar.setupBar(getTitleString(), true, false, false);
        topBar.setButtonTexts("", "", getButtonText());
        topBar.setmListener(new AddressDialogButtonListener(this));
        provinceText.setOnClickListener(new FieldEditClickListener(this));
        cityText.setOnClickListener(new ProvinceClickListener(this));
        areaText.setOnClickListener(new CityClickListener(this));
        okButton.setOnClickListener(new SaveAddressClickListener(this));
    }

    /**
     * buildPerson returns null when validation fails, after a toast has already been shown, so
     * nothing is sent in that case.
     */
    final void submit() {
        ExchangePerson address = buildPerson();
        if (address != null) {
            ExchangeApi.updateAddress(this.context, address.getId(), address, new SubmitCallback(this, address));
        }
    }


    private String getTitleString() {
        return isModify ? "修改收货地址" : "填写收货地址";
    }

    private String getButtonText() {
        return isModify ? "保存" : "";
    }

    /**
     * A blank field shows an empty label with a prompt hint.
     */
    private void refreshRegionText() {
        provinceText.setText(TextUtil.isBlank(province) ? "" : province);
        if (TextUtil.isBlank(province)) {
            provinceText.setHint("选择省份");
        }
        cityText.setText(TextUtil.isBlank(city) ? "" : city);
        if (TextUtil.isBlank(city)) {
            cityText.setHint("选择城市");
        }
        areaText.setText(TextUtil.isBlank(area) ? "" : area);
        if (TextUtil.isBlank(area)) {
            areaText.setHint("选择区域");
        }
    }

    /**
     * In edit mode the passed-in person object is updated in place, so any fields not set here
     * keep their values. Otherwise a new object is filled.
     */
    final ExchangePerson buildPerson() {
        ExchangePerson address = null;
        if (validateInput()) {
            address = new ExchangePerson();
            if ((this.isModify) && (person != null)) {
                address = person;
            }
            address.setName(nameEdit.getText().toString());
            address.setMobile(phoneEdit.getText().toString());
            address.setProvince(provinceText.getText().toString());
            address.setCity(cityText.getText().toString());
            address.setArea(areaText.getText().toString());
            address.setEditAddress(addressEdit.getText().toString());
            // For a municipality the province is dropped: with province "北京", city "北京市" and area
            // "朝阳区", the prefix is "北京市朝阳区". Otherwise the prefix is province + city + area.
            if (isMunicipality(province)) {
                address.setAddress(prependDetail(city + area));
            } else {
                address.setAddress(prependDetail(province + city + area));
            }
            address.setCode(codeEdit.getText().toString());
            // The id is copied whenever a person was passed in, even in add mode.
            if (person != null) {
                address.setId(person.getId());
            }
        }
        return address;
    }

    /**
     * Checks run in order and only the first failure is shown as a toast. The phone must be
     * exactly 11 characters and the postal code exactly 6. Province and city are checked through
     * the fields set by the pickers.
     */
    final boolean validateInput() {
        boolean flag = false;
        String error = null;
        if (TextUtil.isBlank(nameEdit.getText().toString()))
            error = "请输入收货人";
        else if (TextUtil.isBlank(phoneEdit.getText().toString()))
            error = "请输入电话号码";
        else if (phoneEdit.getText().toString().length() != 11)
            error = "请输入正确的电话号码";
        else if (TextUtil.isBlank(province))
            error = "请选择省份";
        else if (TextUtil.isBlank(city))
            error = "请选择城市";
        else if (TextUtil.isBlank(addressEdit.getText().toString()))
            error = "请输入详细地址";
        else if (TextUtil.isBlank(codeEdit.getText().toString()))
            error = "请输入邮政编码";
        else if (codeEdit.getText().toString().length() != 6) {
            error = "请输入正确的邮政编码";
        } else {
            // Area is optional. Blank becomes "" so that composing the address does not append the
            // text "null".
            if (TextUtil.isBlank(area)) {
                area = "";
            }
            flag = true;
        }
        if (error != null) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    final void hideKeyboard() {
        // Hides the keyboard only while the input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(this.nameEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void finish() {
        // Drops the keyboard before the screen closes.
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 110, 111 and 112 are the province, city and area pickers.
        if (resultCode == RESULT_OK)
            if (requestCode == 110) {
                // The new value is compared with the label, which still shows the old one, so
                // picking the same province again keeps the city and area.
                province = data.getStringExtra("return_value");
                if (!province.equals(provinceText.getText().toString())) {
                    city = "";
                    area = "";
                }
                refreshRegionText();
            } else if (requestCode == 111) {
                city = data.getStringExtra("return_value");
                // A changed city clears only the area.
                if (!city.equals(cityText.getText().toString())) {
                    area = "";
                }
                refreshRegionText();
            } else if (requestCode == 112) {
                area = data.getStringExtra("return_value");
                refreshRegionText();
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_set_address);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        loadIntentExtras();
        // Views must exist before fillForm writes into them.
        initViews();
        fillForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
