/*
 * Lists cities by name and reports a tap with the view, its position and the whole current list.
 * setmCityList replaces the displayed list and redraws. onBindViewHolder fills a
 * CityChooseViewHolder inflated from item_citylist with each entry's name. Besides the displayed
 * list, the adapter holds an mChooseData list that setmChooseData can replace and a flag set by
 * setFlag. The constructor seeds mChooseData with a single placeholder entry.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class CityChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so no rows show until setmCityList supplies data.
     */
    private List<CityBean.DataBean> mCityList = new ArrayList<>();

    private List<CityBean.DataBean> mChooseData = new ArrayList<>();
    private List<CityBean.DataBean> mChooseData2 = new ArrayList<>();
    private List<CityBean.DataBean> mChooseData3 = new ArrayList<>();

    private Context mContext;
    private int flag = 0;

    public CityChooseAdapter(Context context){
        mContext = context;

        // The placeholder is named "请选择" ("please select") and has an empty code, so mChooseData
        // holds one entry from the start.
        CityBean.DataBean itemBean = new CityBean.DataBean();
        itemBean.setName("请选择");
        itemBean.setCode("");
        mChooseData.add(itemBean);

    }

    /**
     * Empties the list object held before (unless it is passed again), then adopts the caller's list. Any other holder of the
     * old list sees it emptied.
     */
    public void setmCityList(List<CityBean.DataBean> mCityList){
        if (this.mCityList != mCityList) {
            this.mCityList.clear();
        }
        this.mCityList = mCityList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_citylist, parent, false);
        return new CityChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CityChooseViewHolder cityChooseViewHolder = (CityChooseViewHolder)holder;
        cityChooseViewHolder.cityName.setText(mCityList.get(position).getName());

        // At tap time the listener gets the view, the bound position and the adapter's mCityList
        // as it is then; without a listener the tap does nothing.
        cityChooseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(onItemListener != null){
                   onItemListener.onClick(v,position,mCityList);
               }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }

    class CityChooseViewHolder extends RecyclerView.ViewHolder{
        private TextView cityName;
        public CityChooseViewHolder(@NonNull View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.item_citylist_text);
        }
    }

    public interface OnItemListener{
        void onClick(View v, int position, List<CityBean.DataBean> dataList);
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }

    /**
     * Replaces the whole mChooseData reference, which drops the constructor's placeholder unless
     * the new list contains one, then redraws.
     */
    public void setmChooseData(List<CityBean.DataBean> mChooseData){
        this.mChooseData = mChooseData;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; no redraw follows.
     */
    public void setFlag(int flag){
        this.flag = flag;
    }

}
