/*
 * Renders each Message as a RecyclerView row with the sender's round avatar, a time label and a
 * content line built from the message's about-type code. onBindItemViewHolder picks one sentence
 * template per type and colours the sender's nickname. For activity types it also colours the
 * activity title, and for types 10 to 12 it makes the title a tappable link that opens
 * EventDetailActivtiy. setData replaces the backing list and rebinds every row, and getCount
 * reports the list's size. Holders are inflated through the inherited layoutinflater and filled by
 * ButterKnife through the generated ViewBinder.
 */
package com.DalvaVo.campus.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.modle.Message;
import com.DalvaVo.campus.utils.glide.CropCircleTransformation;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MessageAdpter extends BaseLoadMoreRecyclerViewAdapter {
    /**
     * Starts empty, so the adapter reports zero rows until setData supplies messages.
     */
    private ArrayList<Message> messages =new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_message without attaching it to the parent, leaving attachment to the
        // RecyclerView.
        return new MyMessageViewHolder(layoutinflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // message is final because the ClickableSpan callbacks below read it when the link is
        // tapped, after this method has returned.
        final Message message = messages.get(position);
        MyMessageViewHolder myMessageViewHolder = (MyMessageViewHolder) holder;
        // Avatar taps are forwarded to the inherited onClickListener with the position captured at
        // bind time. Each rebind replaces the listener, so a recycled holder reports its current
        // row.
        myMessageViewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageAdpter.this.onClickListener.onclickListener(v,position);
            }
        });
        // Loading through the application context ties the request to the application rather than
        // to an activity. The default head image shows while the photo loads, and the result is
        // center-cropped and then passed through CropCircleTransformation.
        Glide.with(context.getApplicationContext())
                .load(message.getFromUserPhoto())
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(myMessageViewHolder.ivHead);
        // getAddTime is shown exactly as returned, with no formatting here.
        myMessageViewHolder.tvTime.setText(message.getAddTime());
        // spanString stays null for any about-type not handled below, for example 2 or anything
        // above 23, and that null is what tvContent receives.
        SpannableStringBuilder spanString = null;
        // A fresh builder is made on each bind, so text from a previously bound message never
        // carries over.
        StringBuilder stringBuilder = new StringBuilder("");
        // start is assigned only in the cases that colour an activity title, so it is read only
        // after being set.
        int start;
        // Holders are recycled, so a view last bound to a linked type 10 to 12 row would keep
        // LinkMovementMethod. Clearing it first means only rows that add a ClickableSpan handle
        // link touches.
        myMessageViewHolder.tvContent.setMovementMethod(null);
        // Every template starts with the sender's nickname at index 0, so the first colour span
        // always runs from 0 to the nickname's length. The nickname must be non-null: appending
        // null writes the text null, while calling length() on it throws.
        switch (message.getAboutType()){
            case 1:
                // Type 1 has the simplest shape, the nickname plus a fixed suffix, with only the
                // nickname coloured.
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("关注了我");
                spanString = new SpannableStringBuilder(stringBuilder);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge. For example, the nickname Tom colours characters 0 to 3 of the full
                // line.
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在有趣事中点赞");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 4:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("分享了有趣事");
                // The newline puts the remark on its own line below the headline.
                stringBuilder.append("\n");
                stringBuilder.append(message.getRemark());
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 5:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在有趣事中回复");
                stringBuilder.append("\n");
                stringBuilder.append(message.getRemark());
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 6:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                // start records where the activity title begins, so the second span covers exactly
                // the title, and each Chinese character here counts as one Java char. For the
                // nickname Tom (3 chars) plus 在活动 (3 chars), start is 6, and a 3-character title
                // is coloured from 6 to 9.
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("打赏了我");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The title span is measured from start rather than from the nickname, so both
                // ranges stay correct whatever the nickname's length; the title must be non-null
                // for its length to be read.
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 7:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中通知:");
                stringBuilder.append("\n");
                stringBuilder.append(message.getRemark());
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Type 8 ends with the title, so its coloured range reaches the end of the line.
            case 8:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("更新了活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // The remark follows the title after a newline, so the title span ends before the line
            // break.
            case 9:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("分享了活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("\n");
                stringBuilder.append(message.getRemark());
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Type 10 is the first linked case: the title is coloured and also clickable, and the
            // remark follows on a new line.
            case 10:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中回复");
                stringBuilder.append("\n");
                stringBuilder.append(message.getRemark());
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The clickable range is the same title range that is coloured, so tapping the
                // title text is what opens the activity details.
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Launches EventDetailActivtiy with the message's object id as eid, its
                        // title as name and the sender id as uid. These values are read from the
                        // message captured for this row when it was bound.
                        Intent intent=new Intent(context,EventDetailActivtiy.class);
                        intent.putExtra("eid",message.getObjectId());
                        intent.putExtra("name",message.getObjectTitle());
                        intent.putExtra("uid",message.getFromUserId());
                        context.startActivity(intent);
                    }
                }, start,start + message.getObjectTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // ClickableSpan.onClick fires only when the TextView has LinkMovementMethod, which
                // routes touches on tvContent through link handling.
                myMessageViewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 11:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中报名");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Same link setup as type 10, attached to the same title range.
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent=new Intent(context,EventDetailActivtiy.class);
                        intent.putExtra("eid",message.getObjectId());
                        intent.putExtra("name",message.getObjectTitle());
                        intent.putExtra("uid",message.getFromUserId());
                        context.startActivity(intent);
                    }
                }, start,start + message.getObjectTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                myMessageViewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 12:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中报名");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Types 11 and 12 build the identical line and link.
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        Intent intent=new Intent(context,EventDetailActivtiy.class);
                        intent.putExtra("eid",message.getObjectId());
                        intent.putExtra("name",message.getObjectTitle());
                        intent.putExtra("uid",message.getFromUserId());
                        context.startActivity(intent);
                    }
                }, start,start + message.getObjectTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                myMessageViewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case 13:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中退出报名");
                spanString = new SpannableStringBuilder(stringBuilder);
                // Types 13 and 14 build identical lines and add no link, so the movement method
                // cleared earlier stays null.
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 14:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中退出报名");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 15:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中邀请我报名");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 16:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("在活动");
                start=stringBuilder.length();
                stringBuilder.append(message.getObjectTitle());
                stringBuilder.append("中拒绝了我的报名");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), start, start + message.getObjectTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            // Types 17 to 23 mention no title or remark, so only the nickname is coloured.
            case 17:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("加入了队伍");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 18:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("退出了队伍");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 19:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("邀请我加入队伍");
                // Building from toString() gives the same text as passing the builder itself, as
                // the other cases do.
                spanString = new SpannableStringBuilder(stringBuilder.toString());
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 20:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("拒绝我加入队伍");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 21:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("加入了社团");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 22:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("退出了社团");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 23:
                stringBuilder.append(message.getFromUserNickName());
                stringBuilder.append("将你移出成员");
                spanString = new SpannableStringBuilder(stringBuilder);
                spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), 0, message.getFromUserNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        // Setting the text last, after any change to the movement method, applies the spans built
        // above; a null spanString from an unhandled type is passed on as is.
        myMessageViewHolder.tvContent.setText(spanString);
    }

    /**
     * Keeps the caller's list itself rather than a copy and calls notifyDataSetChanged so every
     * visible row rebinds. Later changes to that list need another notify before they show.
     */
    public void setData(ArrayList<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * An inner class with package-visible fields, so the generated ViewBinder in this package can
     * assign the views.
     */
    class MyMessageViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;

        MyMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
