/*
 * Shows user search results for a keyword in a divided list. onActivityCreated attaches the
 * adapter and a row click handler. getData posts the keyword and replaces userInfos and the
 * adapter's data with the parsed "list". A tap opens OfficialPersonalInfoActivity or
 * PersonalInfoActivity depending on the user's type, passing the user id as "uid".
 */
package com.DalvaVo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.OfficialPersonalInfoActivity;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.adapter.BaseRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.SampleUserAdapter;
import com.DalvaVo.campus.customView.DividerItemDecoration;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 搜索用户fragment
 */
public class SearchUserFragment extends BaseFragment {
    @Bind(R.id.rec)
    RecyclerView rec;
    /**
     * Results of the most recent search; row positions index into this list.
     */
    private ArrayList<UserInfo> userInfos;
    private SampleUserAdapter sampleUserAdapter;

    public SearchUserFragment() {
        // Starts out empty, so the list has a value before any search has run.
        userInfos = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_user_search, null, true);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Draws a divider between vertical rows.
        rec.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        sampleUserAdapter = new SampleUserAdapter();
        rec.setAdapter(sampleUserAdapter);
        sampleUserAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemclickListener(RecyclerView.ViewHolder viewHolder, int position) {
                // A true user type selects the official account page and false selects the
                // personal page.
                if (userInfos.get(position).getUserType()) {//跳转到官方公众号
                    Intent intent = new Intent(getActivity(), OfficialPersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                } else {//跳转到个人详情
                    Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                    intent.putExtra("uid", userInfos.get(position).getUserId());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 请求数据
     *
     * @param keyword 关键字
     */
    public void getData(String keyword) {
        // Each call sends the keyword as given and replaces all previous results.
        OkHttpUtils
                .post()
                .url("http://app.eventhub.example:8024/User/GetSearchList")
                .addParams("keyword", keyword)
                .build()
                .execute(new MyCallBack(getActivity()) {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // optString gives "" when "list" is absent, and Gson returns null for
                            // empty input. The check below turns that into an empty list, which
                            // clears the screen.
                            userInfos = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<UserInfo>>() {
                            }.getType());
                            if (userInfos == null) {
                                userInfos = new ArrayList<>();
                            }
                            sampleUserAdapter.setData(userInfos);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rec back to null.
        ButterKnife.unbind(this);
    }
}
