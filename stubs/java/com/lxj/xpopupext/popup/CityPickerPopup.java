// Stand-in for XPopupExt (not served): a bottom popup with province, city and area wheels over a small built-in region list; confirming hands the three names to the listener.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CityPickerListener;

public class CityPickerPopup extends BottomPopupView {

    /**
     * This stub offers only these six provinces with a few cities and districts each, while
     * XPopupExt's CityPickerPopup offers the full mainland list of provinces, cities and
     * districts.
     */
    private static final String[][][] REGIONS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区", "丰台区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区", "闵行区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "宝安区"}},
            {{"浙江省"}, {"杭州市", "上城区", "西湖区", "滨江区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"四川省"}, {"成都市", "锦江区", "武侯区", "青羊区"}, {"绵阳市", "涪城区", "游仙区"}},
            {{"陕西省"}, {"西安市", "新城区", "碑林区", "雁塔区"}, {"宝鸡市", "渭滨区", "金台区"}},
    };

    private CityPickerListener cityPickerListener;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker areaPicker;

    public CityPickerPopup(Context context) {
        super(context);
    }

    public CityPickerPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.cityPickerListener = listener;
        return this;
    }

    @Override
    protected View createContent() {
        provincePicker = new NumberPicker(getContext());
        cityPicker = new NumberPicker(getContext());
        areaPicker = new NumberPicker(getContext());
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i][0][0];
        }
        setValues(provincePicker, provinces);
        setValues(cityPicker, cityNames(0));
        setValues(areaPicker, areaNames(0, 0));
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == provincePicker) {
                    setValues(cityPicker, cityNames(newVal));
                }
                if (picker != areaPicker) {
                    setValues(areaPicker, areaNames(provincePicker.getValue(), cityPicker.getValue()));
                }
                if (cityPickerListener != null) {
                    cityPickerListener.onCityChange(province(), city(), area());
                }
            }
        };
        provincePicker.setOnValueChangedListener(onChange);
        cityPicker.setOnValueChangedListener(onChange);
        areaPicker.setOnValueChangedListener(onChange);
        return PickerPanel.build(getContext(), this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityPickerListener != null) {
                    cityPickerListener.onCityConfirm(province(), city(), area(), v);
                }
                dismiss();
            }
        }, provincePicker, cityPicker, areaPicker);
    }

    private static String[] cityNames(int province) {
        String[] names = new String[REGIONS[province].length - 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = REGIONS[province][i + 1][0];
        }
        return names;
    }

    private static String[] areaNames(int province, int city) {
        String[] row = REGIONS[province][city + 1];
        String[] names = new String[row.length - 1];
        System.arraycopy(row, 1, names, 0, names.length);
        return names;
    }

    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private String province() {
        return REGIONS[provincePicker.getValue()][0][0];
    }

    private String city() {
        return REGIONS[provincePicker.getValue()][cityPicker.getValue() + 1][0];
    }

    private String area() {
        return REGIONS[provincePicker.getValue()][cityPicker.getValue() + 1][areaPicker.getValue() + 1];
    }
}
