/*
 * Shows the item names from one of three oil lists in an OilsBean as selectable labels and posts
 * an OilsEvent carrying the chosen item's key on EventBus when the confirm view is tapped. status
 * picks the list: 0 selects getOil_1, 1 selects getOil_2 and 2 selects getOil_3. getInstance
 * stores status and the bean in the arguments, and initData reads them back. processLogic fills
 * the labels, and the label click listener takes the key from the same list by position, so a
 * label and its key line up by index. Any other status leaves the labels empty and ignores clicks.
 */
package com.galnevik.zhongzhanenergy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment;
import com.galnevik.zhongzhanenergy.bean.OilsBean;
import com.galnevik.zhongzhanenergy.contact.OilsContract;
import com.galnevik.zhongzhanenergy.event.OilsEvent;
import com.galnevik.zhongzhanenergy.presenter.OilsPresenter;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OilsFragment extends BaseMVPFragment<OilsPresenter> implements OilsContract.View {

    private LabelsView labels_oils;
    /**
     * Label texts, in the same order as the chosen oil list.
     */
    private List<String> label_oils=new ArrayList<>();
    private int status;
    private OilsBean bean;
    /**
     * Key of the most recently clicked label. The empty string means nothing has been picked, and
     * it stays set until another label is clicked.
     */
    private String key="";
    private TextView tv_true;

    @Override
    public void showoilsearch(OilsBean bean) {

    }


    /**
     * status and bean are set on the fields and kept in the arguments, which the system hands back
     * when it recreates the fragment. bean must not be null, because processLogic reads it.
     */
    public static OilsFragment getInstance(int status,OilsBean oilsBean){
        OilsFragment oilsFragment=new OilsFragment();
        oilsFragment.status=status;
        oilsFragment.bean=oilsBean;
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        // The bean is stored as Gson JSON and parsed back in initData.
        arguments.putString("bean", new Gson().toJson(oilsBean));
        oilsFragment.setArguments(arguments);
        return oilsFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This assumes arguments were set, as getInstance does; without them getArguments returns
        // null and this line throws.
        status = getArguments().getInt("status");
        // The bean set directly by getInstance is replaced by one rebuilt from the stored JSON.
        bean = new Gson().fromJson(getArguments().getString("bean"), OilsBean.class);
    }
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_oils;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        labels_oils=(LabelsView)getViewById(R.id.labels_oils);
        tv_true=(TextView)getViewById(R.id.tv_true);
    }

    @Override
    protected OilsPresenter bindPresenter() {
        return new OilsPresenter();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void processLogic() {
        super.processLogic();
        Log.i("sss", "1");
        // Example: with status 1 and two entries in getOil_2, two labels are shown, in list order.
        if (status==0) {
            label_oils=new ArrayList<>();
            for (int i=0;i<bean.getData().getOil_1().size();i++){
                label_oils.add(bean.getData().getOil_1().get(i).getName());
            }
            labels_oils.setLabels(label_oils);
        }
        else if (status==1){
            label_oils=new ArrayList<>();
            for (int i=0;i<bean.getData().getOil_2().size();i++){
                label_oils.add(bean.getData().getOil_2().get(i).getName());
            }
            labels_oils.setLabels(label_oils);
        }
        else if (status==2){
            label_oils=new ArrayList<>();
            for (int i=0;i<bean.getData().getOil_3().size();i++){
                label_oils.add(bean.getData().getOil_3().get(i).getName());
            }
            labels_oils.setLabels(label_oils);
        }

    }

    @Override
    protected void initClick() {
        super.initClick();
        labels_oils.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (status==0){
                    // position is the label index and matches the index of the list used in
                    // processLogic.
                    key=bean.getData().getOil_1().get(position).getKey();
                }
                else if (status==1){
                    key=bean.getData().getOil_2().get(position).getKey();
                }
                else if (status==2){
                    key=bean.getData().getOil_3().get(position).getKey();
                }
            }
        });
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no label picked, only a short toast prompting a choice is shown and no
                // event is posted.
                if (!"".equals(key)){
                    EventBus.getDefault().post(new OilsEvent(key));
                }else {
                    ToastUtil.showShortToast("请选择一个油号");
                }
            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initImmersionBar() {

    }


}
