/*
 * Drop-down multi-select of fuel card brands, shown as a LabelsView inside a part-shadow popup.
 * onCreate builds one label per gasType entry and preselects the indices in Labelss; when type is
 * 0 it preselects every index. It then wires the cancel and confirm buttons. Confirm rejects an
 * empty selection with a toast; otherwise it rebuilds Labelss from the selected indices, joins the
 * matching gasType values with commas, and hands both to the listener with type 1. The listener
 * must be set before confirm is tapped, and confirm does not close the popup itself.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 油卡品牌弹窗，多选
 */
public class BrandPopup extends PartShadowPopupView {
    private Context mContext;
    private OnBtnClickListener mListener;
    private TextView mCard2CanelBtn, mCard2ConfinBtn;
    private ChezhubangShouyeBean czbShouyeCardBean = new ChezhubangShouyeBean();
    /**
     * Labels holds the display names, while Labelss holds selected positions into the same gasType
     * list, so the two line up by index.
     */
    private List<String> Labels = new ArrayList<>();
    /**
     * The constructor keeps the caller's list itself rather than a copy, so indices appended in
     * onCreate when type is 0 land in that list.
     */
    private List<Integer> Labelss = new ArrayList<>();
    private LabelsView labels_brand;
    /**
     * Type 0 selects every brand on opening. Confirm always reports 1, so a caller that passes
     * that value back on the next opening restores the previous choice instead of selecting all.
     */
    private int type;
    private StringBuffer gasType = new StringBuffer();
    public BrandPopup(Context context, ChezhubangShouyeBean czbShouyeCardBean, List<Integer> Labelss, int type) {
        super(context);
        mContext = context;
        this.czbShouyeCardBean = czbShouyeCardBean;
        this.Labelss = Labelss;
        this.type = type;
    }

    /**
     * 回调接口
     */
    public interface OnBtnClickListener {
        void onClick(StringBuffer stringBuffer, List<Integer> Labelss, int type);
    }

    /**
     * 提供给外界获取回调的方法
     *
     * @param listener
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        labels_brand = findViewById(R.id.labels_brand);
        mCard2CanelBtn = (TextView) findViewById(R.id.chezhubang_card2_canelbtn);
        mCard2ConfinBtn = (TextView) findViewById(R.id.chezhubang_card2_confinbtn);
        Labels = new ArrayList<>();
        // With three gasType entries and type 0, this builds three labels and appends 0, 1 and 2
        // to Labelss, so all three start selected.
        for (int i = 0; i < czbShouyeCardBean.getData().getGasType().size(); i++) {
            Labels.add(czbShouyeCardBean.getData().getGasType().get(i).getName());
            if (type == 0) {
                Labelss.add(i);
            }
        }
        labels_brand.setLabels(Labels);
        labels_brand.setSelects(Labelss);

        mCard2CanelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCard2ConfinBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labels_brand.getSelectLabels().size() == 0) {
                    ToastUtil.showShortToast("请至少选择一种品牌");
                } else {
                    // Both are recreated on each confirm, so tapping confirm twice does not
                    // duplicate values or indices.
                    gasType = new StringBuffer();
                    Labelss = new ArrayList<>();
                    // If indices 0 and 2 are selected and the entries' values are v0, v1 and v2,
                    // the result is "v0,v2" and Labelss becomes [0, 2]; only entries after the
                    // first get a leading comma.
                    for (int i = 0; i < labels_brand.getSelectLabels().size(); i++) {
                        Labelss.add(labels_brand.getSelectLabels().get(i));
                        if (i == 0) {
                            gasType.append(czbShouyeCardBean.getData().getGasType().get(labels_brand.getSelectLabels().get(i)).getValue());
                        } else {
                            gasType.append("," + czbShouyeCardBean.getData().getGasType().get(labels_brand.getSelectLabels().get(i)).getValue());
                        }
                    }
                    Log.i("sss", Labelss.toString());
                    // Closing is left to the listener or to the cancel button.
                    mListener.onClick(gasType, Labelss, 1);
                }
            }
        });

    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_brand;
    }
}
