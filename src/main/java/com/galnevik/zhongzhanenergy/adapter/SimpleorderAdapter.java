/*
 * Renders order records as item_order rows, choosing each row's status icon, button-bar
 * visibility, payment-button label and text colors from the record's status and order_type. Updata
 * replaces the backing list and refreshes every row. onBindViewHolder wires three kinds of taps:
 * the whole row opens a detail activity, the payment button either opens that activity or forwards
 * to the registered OnItemClickListener, and the cancel button shows an OrderPopup whose confirm
 * asks OrderPresenter to close the order. The handlers record the tapped index in pos, and
 * update() later removes the entry at pos, so update() only targets the intended row after such a
 * tap.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.Orderinfo1Activity;
import com.galnevik.zhongzhanenergy.activity.OrderinfoActivity;
import com.galnevik.zhongzhanenergy.bean.OrderBean;
import com.galnevik.zhongzhanenergy.presenter.OrderPresenter;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.OrderPopup;

import java.util.ArrayList;
import java.util.List;

public class SimpleorderAdapter  extends RecyclerView.Adapter{
    private static final int ITEM_CONTENT = 0;
    private Context context;
    private List<OrderBean.DataBean.ListBean> list=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    private String mTitle;
    private OrderPresenter mPresenter;
    /**
     * Index of the row last tapped or confirmed for closing; it starts at 0 and is read only by
     * update().
     */
    private int pos;
    private int status;
    public SimpleorderAdapter(Context context, OrderPresenter mPresenter) {
        this.context = context;
        this.mPresenter=mPresenter;
    }
    /**
     * Keeps the caller's list object itself rather than a copy, so the removal in update() also
     * shows in the caller's list; status is stored alongside it.
     */
    public void Updata(List<OrderBean.DataBean.ListBean> list,int status) {
        this.list = list;
        this.status=status;
        notifyDataSetChanged();
    }
    /**
     * Removes the entry at pos and redraws all rows; a pos at or beyond the current size makes
     * List.remove throw IndexOutOfBoundsException.
     */
    public void update(){
        list.remove(pos);
        notifyDataSetChanged();
    }

    //define interface
    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_CONTENT:
                // getItemViewType always returns ITEM_CONTENT, so the null default is not reached.
                return new Simpleorder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
            default:
                return null;
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // Returning false leaves the long press unconsumed, so the view does not treat it as
            // handled.
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                // Acts only as a guard: getItemCount is 0 for an empty list, so RecyclerView does
                // not bind rows then.
                if (list.size()!=0){
                    GlideUtils.loadImage(context,list.get(position).getDoorway_pic(),((Simpleorder)holder).image_icon);
                    ((Simpleorder)holder).tv_name.setText(list.get(position).getOilstation_name());
                    // The order of tests matters: status 1 with order_type 3 is caught by the
                    // second branch (button bar shown, cancel hidden), while status 1 with any
                    // other order_type falls to the third and hides the bar. Status 0 shows the
                    // bar with cancel visible; a status not listed here changes neither the icon
                    // nor the bar in this block.
                    if(list.get(position).getStatus()==0)
                    {
                        ((Simpleorder)holder).image_status.setImageResource(R.mipmap.icon_weizhifu);
                        ((Simpleorder)holder).line.setVisibility(View.VISIBLE);
                        ((Simpleorder)holder).tv_cancel.setVisibility(View.VISIBLE);
                        ((Simpleorder)holder).tv_payment.setText("继续支付");
                    }else if(list.get(position).getStatus()==1&&list.get(position).getOrder_type()==3){

                        ((Simpleorder)holder).line.setVisibility(View.VISIBLE);
                        ((Simpleorder)holder).tv_cancel.setVisibility(View.INVISIBLE);
                        ((Simpleorder)holder).tv_payment.setText("去核销");
                        ((Simpleorder)holder).image_status.setImageResource(R.mipmap.icon_yizhifu);
                    }else if(list.get(position).getStatus()==1||list.get(position).getStatus()==3){
                        ((Simpleorder)holder).image_status.setImageResource(R.mipmap.icon_yizhifu);
                        ((Simpleorder)holder).line.setVisibility(View.GONE);

                    }  else if(list.get(position).getStatus()==2){
                        ((Simpleorder)holder).image_status.setImageResource(R.mipmap.icon_yishiyong);
                        ((Simpleorder)holder).line.setVisibility(View.GONE);

                    }  else if(list.get(position).getStatus()==-4){
                        ((Simpleorder)holder).image_status.setImageResource(R.mipmap.icon_yiquxiao);
                        ((Simpleorder)holder).line.setVisibility(View.GONE);

                    }  else if(list.get(position).getStatus()==-3){
                        ((Simpleorder)holder).image_status.setImageResource(R.mipmap.icon_yituikuan);
                        ((Simpleorder)holder).line.setVisibility(View.GONE);

                    }
                    ((Simpleorder)holder).tv_type.setText("消费信息：" +list.get(position).getOil_no() );
                    ((Simpleorder)holder).tv_time.setText(list.get(position).getCrt_date());
                    ((Simpleorder)holder).tv_money.setText("￥"+list.get(position).getPrice());
                    ((Simpleorder)holder).tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is built with the record's order_no, and its confirm
                            // listener is attached after show(); only a confirm sends the close
                            // request.
                            OrderPopup orderPopup = new OrderPopup(context, list.get(position).getOrder_no());
                            new XPopup.Builder(context)
                                    .asCustom(orderPopup).show();
                            orderPopup.setOnBtnClickListener(new OrderPopup.OnBtnClickListener() {
                                @Override
                                public void onClick() {
                                    // Sends the token stored under "USER_TOKEN" and the record id,
                                    // and stores the index so a later update() removes this row.
                                    mPresenter.getcloseorder(SpUtil.getStr("USER_TOKEN"),list.get(position).getId());
                                      pos=position;
                                }
                            });

                        }
                    });

                    ((Simpleorder)holder).tv_payment.setOnClickListener(list.get(position).getStatus()==1&&list.get(position).getOrder_type()==3 ?new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Used only when status is 1 and order_type is 3 at bind time;
                                    // with order_type 3 the check below takes its first branch,
                                    // opening Orderinfo1Activity with orderId and order_type "3".
                                    pos=position;
                                    if(list.get(position).getOrder_type()!=1&&list.get(position).getOrder_type()!=2){
                                        context.startActivity(new Intent(context, Orderinfo1Activity.class).putExtra("orderId",String.valueOf(list.get(position).getId())).putExtra("order_type",String.valueOf(list.get(position).getOrder_type())));

                                    }else {
                                         context.startActivity(new Intent(context, OrderinfoActivity.class).putExtra("orderId",String.valueOf(list.get(position).getId())));
                                    }

                                }
                            }
                     : new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // mOnItemClickListener is called without a null check, so
                                    // setOnClickListener must have been called before such a
                                    // button is tapped.
                                    mOnItemClickListener.onClick(v,position);
                                }
                            });
                    // Routes row taps: order_type 1 or 2 opens OrderinfoActivity with only
                    // orderId, and every other order_type opens Orderinfo1Activity with orderId
                    // and order_type, both passed as strings (id 57 with type 3 gives the extras
                    // "57" and "3").
                    holder.itemView.setOnClickListener((new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pos=position;
                            if(list.get(position).getOrder_type()!=1&&list.get(position).getOrder_type()!=2){
                                context.startActivity(new Intent(context, Orderinfo1Activity.class).putExtra("orderId",String.valueOf(list.get(position).getId())).putExtra("order_type",String.valueOf(list.get(position).getOrder_type())));
                            }else {
                                 context.startActivity(new Intent(context, OrderinfoActivity.class).putExtra("orderId",String.valueOf(list.get(position).getId())));
                            }
                        }
                    }));
                    // Status 0 rows use dark name and type text and color_FF5D20 for the amount;
                    // all other statuses grey out all three.
                    if (list.get(position).getStatus()==0){
                        ((Simpleorder)holder).tv_name.setTextColor(UIUtils.getColor(R.color.color_333333));
                        ((Simpleorder)holder).tv_money.setTextColor(UIUtils.getColor(R.color.color_FF5D20));
                        ((Simpleorder)holder).tv_type.setTextColor(UIUtils.getColor(R.color.color_333333));
                    }else{
                        ((Simpleorder)holder).tv_name.setTextColor(UIUtils.getColor(R.color.color_999999));
                        ((Simpleorder)holder).tv_money.setTextColor(UIUtils.getColor(R.color.color_999999));
                        ((Simpleorder)holder).tv_type.setTextColor(UIUtils.getColor(R.color.color_999999));
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both branches yield list.size().
        return (list.size() != 0) ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }
 /**
  * Caches the item_order views once per holder, so binding avoids repeated findViewById lookups.
  */
 public static class Simpleorder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_time,tv_type,tv_money,tv_payment,tv_cancel;
     private ImageView image_icon,image_status;
     private LinearLayout line;
        public Simpleorder(View view) {
            super(view);
         tv_name=view.findViewById(R.id.tv_name);
            image_status=view.findViewById(R.id.image_status);
         image_icon=view.findViewById(R.id.image_icon);
         tv_time=view.findViewById(R.id.tv_time);
         tv_type=view.findViewById(R.id.tv_type);
            tv_cancel=view.findViewById(R.id.tv_cancel);
            tv_payment=view.findViewById(R.id.tv_payment);
            tv_money=view.findViewById(R.id.tv_money);
            line=view.findViewById(R.id.line);


        }

    }

}
