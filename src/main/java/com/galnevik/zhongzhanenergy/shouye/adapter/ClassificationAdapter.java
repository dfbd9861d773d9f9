/*
 * Builds the home-page grid of shortcut buttons, each showing an icon loaded through GlideUtils
 * and a text label. The label text decides what a tap does. update replaces the button list,
 * stores the coordinates and redraws. onBindViewHolder compares each label with four fixed texts
 * and wires a click that opens the fuel screen, the car-service screen, an inspection web page or
 * the points exchange. The inspection and points entries read the saved USER_TOKEN at tap time and
 * send the user to the phone login screen when it is empty.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.CarserviceActivity;
import com.galnevik.zhongzhanenergy.activity.H5WebActivity;
import com.galnevik.zhongzhanenergy.activity.IntegralexchangeActivity;
import com.galnevik.zhongzhanenergy.activity.OilActivity;
import com.galnevik.zhongzhanenergy.bean.BannerBean;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.ShouyePresenter;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class ClassificationAdapter extends RecyclerView.Adapter {
    private static final int ITEM_CONTENT = 0;
    private ShouyePresenter mPresenter;
    private List<BannerBean.ButtonBean> list = new ArrayList<>();
    private Context context;
     private  String  mLatitude;
     private  String  mLongitude;
    /**
     * Site code used twice: inside the signed string and as a query parameter of the inspection
     * page.
     */
    private String sitecode ="YOUR_SITE_CODE";
    /**
     * userid is overwritten from storage on every inspection tap. avatar and nickName stay empty
     * and are sent as empty parameters.
     */
    private String userid = "";
    private String avatar = "";
    private String nickName = "";
    /**
     * Holds the most recently computed signature; it is recomputed on each inspection tap.
     */
    private String sign  = "";
    /**
     * Keeps the caller's list itself and stores the coordinates as strings; all rows are rebound
     * afterwards.
     */
    public  void  update(List<BannerBean.ButtonBean> nearBeanList,String mLatitude,String mLongitude){
        this.list=nearBeanList;
        this.mLatitude=mLatitude;
        this.mLongitude=mLongitude;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            default:
                return ITEM_CONTENT;
        }


    }
    /**
     * item点击事件
     */
    private OnItemClickListener mOnItemClickListener = null;

    public ClassificationAdapter(Context context, ShouyePresenter mPresenter) {
        this.context = context;
        this.mPresenter= mPresenter;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_CONTENT:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classification, viewGroup, false);
                return new Classification(view);
        }
        // Reached only for a view type other than ITEM_CONTENT, which getItemViewType never
        // returns.
        return null;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The long-press hook is attached only while a listener is set. Returning false leaves the
        // press unconsumed.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, i);
                return false;
            });
        }
        int viewType = getItemViewType(i);
        switch (viewType) {
            case ITEM_CONTENT:
                // Since getItemCount returns the list size, rows only exist when the list has
                // items.
                if(list.size()!=0){
                    GlideUtils.loadImage(context,list.get(i).getImg_url(),((Classification) viewHolder).image_icon);
                    ((Classification) viewHolder).tv_title.setText(list.get(i).getText());
                    // Clears any click action left over from an earlier binding of this recycled
                    // holder, so a label that matches none of the texts below stays unclickable.
                    viewHolder.itemView.setOnClickListener(null);
                    // Dispatch is by exact label text, checked in order, and the first match wins.
                    // The type field is consulted only when no text matches.
                    if("加油充电".equals(list.get(i).getText())){
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               Intent intent =new Intent(context, OilActivity.class);
                                context.startActivity(intent);

                            }
                        });
                    } else if("洗车保养".equals(list.get(i).getText())){
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent =new Intent(context, CarserviceActivity.class);
                                intent.putExtra("type","1");
                                context.startActivity(intent);
                            }
                        });
                    }else if("去审车".equals(list.get(i).getText())){
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The token is read at tap time, so a login made after the grid
                                // was shown takes effect without a rebind. An empty string means
                                // the user is not logged in.
                                userid = SpUtil.getStr("USER_TOKEN");
                                if("".equals(userid)){
                                    ToastUtil.showShortToast("请先登陆");
                                    Intent intent =new Intent(context, TelLoginActivity.class);
                                    context.startActivity(intent);
                                }else{
                                    String  city_code=SpUtil.getStr("citycode");
                                    String  city_name=SpUtil.getStr("cityname");
                                    // The signed string joins citycode, cityname, sitecode and
                                    // userid in that order, plus a key parameter. The same city
                                    // values and userid then go into the page URL, so the
                                    // signature and the URL are built from the same stored values.
                                    String string ="citycode="+city_code+"&cityname="+city_name+"&sitecode="+sitecode+"&userid="+userid+"&key=YOUR_SIGN_KEY";
                                    // The digest of that string becomes the sign parameter of the
                                    // page URL.
                                    sign = UIUtils.md5(string);
                                    String  url = "https://h5.carservice.example/cf365/user/getH5UserId.do?sitecode="+sitecode+"&userid="+userid+"&avatar="+avatar+"&nickName="+nickName+"&citycode="+city_code+"&cityname="+city_name+"&sign="+sign;
                                    context.startActivity(new Intent(context, H5WebActivity.class)
                                            .putExtra("url", url)
                                            .putExtra("title", "审车"));
                                }

                            }
                        });
                    }else if("积分商城".equals(list.get(i).getText())){
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same login gate as the inspection entry, but here the token is
                                // checked directly and not stored in a field.
                                if("".equals(SpUtil.getStr("USER_TOKEN"))){
                                    ToastUtil.showShortToast("请先登陆");
                                    Intent intent =new Intent(context, TelLoginActivity.class);
                                    context.startActivity(intent);
                                }else {
                                    Intent intent =new Intent(context, IntegralexchangeActivity.class);
                                    context.startActivity(intent);
                                }

                            }
                        });
                    } else  if ("5".equals(list.get(i).getType())){

                    } else  if ("6".equals(list.get(i).getType())){

                    }
                }


                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to update and starts at 0 with the empty initial
        // list.
        return list.size();
    }


    /**
     * Holder that looks up the icon and label views once per inflated row.
     */
    public static class Classification extends RecyclerView.ViewHolder {
        private ImageView image_icon;
        private TextView tv_title;

        public Classification(View view) {
            super(view);
            image_icon = (ImageView) view.findViewById(R.id.image_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
    public interface OnItemClickListener {
        void onLongClick(View view, int position);
    }


}
