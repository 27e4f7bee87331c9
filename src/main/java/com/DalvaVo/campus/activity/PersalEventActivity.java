/*
 * Shows a list of events fetched page by page from the server, with swipe-to-refresh, load-more
 * paging and two spinners: one picks the list type and one picks the sort order. onCreate wires
 * the views, adapter callbacks and spinners, then calls onUserStatuChange and getData(true).
 * getData sends listType, orderHeat and lastKey. Its callback either replaces or appends to
 * eventItems, stores the next lastKey, and tells the adapter whether more pages exist. The refresh
 * gesture, load-more and both spinners all lead to getData, so those three fields decide every
 * request.
 */
package com.DalvaVo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventLinearLayoutAdapter;
import com.DalvaVo.campus.customView.spinner.NiceSpinner;
import com.DalvaVo.campus.dao.impl.SchoolDaoImpl;
import com.DalvaVo.campus.fragment.ListDialogFragment;
import com.DalvaVo.campus.modle.EventItem;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.MyCallBack;
import com.DalvaVo.campus.utils.okhttp.MySucOrFailCallBack;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersalEventActivity extends AppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.cl_main)
    CoordinatorLayout clMain;


    @Bind(R.id.spi_from_type)
    NiceSpinner spiFromType;
    @Bind(R.id.spi_shor_type)
    NiceSpinner spiShorType;

    /**
     * Index of the chosen entry in orderHeat_event_list, sent as orderBy; 0 matches the spinner's
     * initial selection.
     */
    private int orderHeat = 0;
    // 0 全部    1 院校
    private int listType = 0;

    private EventLinearLayoutAdapter eventLinearLayoutAdapter;
    /**
     * Row data shown by the adapter; the click handlers index into it by adapter position, so it
     * must match what was last passed to setData.
     */
    private ArrayList<EventItem> eventItems = new ArrayList<>();
    /**
     * Paging cursor from the last response; an empty value makes the next request start from the
     * first page.
     */
    private String lastKey = "";
    /**
     * Server flag from the last response; "1" means more pages remain.
     */
    private String haveData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persal_event);
        // Must follow setContentView so the ids can be found, and precede any use of the bound
        // fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
                // Re-enables load-more at once; when the response arrives, getData sets the flag
                // again from haveData.
                eventLinearLayoutAdapter.setCanLoadMore();
            }
        });
        rec.setHasFixedSize(true);

        rec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eventLinearLayoutAdapter = new EventLinearLayoutAdapter();
        rec.setAdapter(eventLinearLayoutAdapter);

        eventLinearLayoutAdapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                switch (view.getId()) {
                    case R.id.iv_me_head:
                        // 进入用户主页的部分
                        if (eventItems.get(pisition).getUserType()) {
                            Intent intent = new Intent(PersalEventActivity.this, OfficialPersonalInfoActivity.class);
                            intent.putExtra("uid", eventItems.get(pisition).getUserId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PersalEventActivity.this, PersonalInfoActivity.class);
                            intent.putExtra("uid", eventItems.get(pisition).getUserId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        eventLinearLayoutAdapter.setOnItemClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(PersalEventActivity.this, EventDetailActivtiy.class);
                intent.putExtra("eid", eventItems.get(position).getActivityId());
                intent.putExtra("name", eventItems.get(position).getActivityName());
                intent.putExtra("uid", eventItems.get(position).getUserId());
                startActivity(intent);
            }
        });
        eventLinearLayoutAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor held yet, load-more fetches the first page as a refresh,
                // replacing the list instead of appending to it.
                getData(TextUtils.isEmpty(lastKey));
            }
        });

        spiFromType.attachDataSource(Arrays.asList(getResources().getStringArray(R.array.userType_event_list)));
        spiFromType.setSelectedIndex(0);
        spiFromType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the tapped row's text back into its index in userType_event_list. For
                // example, the second entry gives 1, and text not in the array gives -1.
                int selectedListType = Arrays.asList(getResources().getStringArray(R.array.userType_event_list)).indexOf(((TextView) view).getText());

                // Choosing index 1 needs both the user's university id and name. If either is
                // empty, a dialog asks the user to pick a school instead of switching.
                if (selectedListType == 1
                        && (TextUtils.isEmpty(UserStatusHandler.getInstence().getUser().getUniversityId())
                        || TextUtils.isEmpty(UserStatusHandler.getInstence().getUser().getUniversityName()))) {
                    new MaterialDialog.Builder(PersalEventActivity.this)
                            .content(R.string.selct_school)
                            .positiveText(R.string.agree)
                            .negativeText(R.string.disagree)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    final ListDialogFragment schoolDialog = new ListDialogFragment();
                                    schoolDialog.setDaoImpl(new SchoolDaoImpl());
                                    schoolDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {
                                        @Override
                                        public void onItemClick(final Map<String, String> schoolMap) {
                                            // Uses the first entry of schoolMap: its value is sent
                                            // as the university id, and below its key is stored as
                                            // the name.
                                            OkHttpUtils.post().url("http://service.example:8024/User/SetUniversity")
                                                    .addParams("universityId", schoolMap.values().iterator().next())
                                                    .build()
                                                    .execute(new MySucOrFailCallBack(PersalEventActivity.this) {
                                                        @Override
                                                        public void onResponse(Boolean response) {
                                                            // Only a true response reloads the list and stores
                                                            // the school on the local user. listType is not
                                                            // changed on this path, so the reload still uses the
                                                            // old value.
                                                            if (response) {
                                                                srl.setRefreshing(true);
                                                                getData(true);
                                                                UserStatusHandler.getInstence().getUser().setUniversityId(schoolMap.values().iterator().next());
                                                                UserStatusHandler.getInstence().getUser().setUniversityName(schoolMap.keySet().iterator().next());
                                                                UserStatusHandler.getInstence().saveUser();

                                                            }
                                                        }
                                                    });
                                            // Dismissed as soon as the request is sent, without
                                            // waiting for the response.
                                            schoolDialog.dismiss();
                                        }
                                    });
                                    schoolDialog.show(getSupportFragmentManager(), "dialog");
                                }
                            })
                            .show();
                    // Sets the spinner back to the current listType, because the switch is not
                    // applied on this path.
                    spiFromType.setSelectedIndex(listType);
                } else {
                    // Shows the indicator before the request; onAfter in getData turns it off.
                    srl.setRefreshing(true);
                    listType = selectedListType;
                    getData(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spiShorType.attachDataSource(Arrays.asList(getResources().getStringArray(R.array.orderHeat_event_list)));
        spiShorType.setSelectedIndex(0);
        spiShorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same text-to-index lookup as the list-type spinner; the index is sent as
                // orderBy.
                orderHeat = Arrays.asList(getResources().getStringArray(R.array.orderHeat_event_list)).indexOf(((TextView) view).getText());
                srl.setRefreshing(true);
                getData(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Sets the list-type spinner's visibility, and resets listType when logged out, before the
        // first request is sent.
        onUserStatuChange();
        getData(true);
    }

    // 请求数据
    public void getData(final Boolean refresh) {
        // lastKey is sent empty on a refresh to ask for the first page; userType is always sent as
        // "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("lastKey", refresh ? "" : lastKey);
        params.put("listType", String.valueOf(listType));
        params.put("userType", "1");
        params.put("orderBy", String.valueOf(orderHeat));

        OkHttpUtils.post().url("http://service.example:8024/Activity/GetList")
                .params(params)
                .build()
                .execute(new MyCallBack(this) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            // Turns off the refresh indicator once the request has ended; any
                            // exception here is printed and swallowed.
                            srl.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // optString gives an empty string when "list" is absent, so the parse
                            // always receives a string.
                            ArrayList<EventItem> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventItem>>() {
                            }.getType());
                            // The new cursor and flag are stored before the list is merged, so the
                            // next load-more uses this page's lastKey.
                            lastKey = response.optString("lastKey");
                            haveData = response.optString("haveData");

                            // A refresh swaps in the parsed list object, while a page load appends
                            // to the existing one. For example, 10 items plus a page of 10 gives
                            // 20.
                            if (refresh)
                                eventItems = list;
                            else
                                eventItems.addAll(list);

                            // Any haveData other than "1", including an absent field, marks
                            // loading as complete.
                            if ("1".equals(haveData))
                                eventLinearLayoutAdapter.setCanLoadMore();
                            else
                                eventLinearLayoutAdapter.setLoadMoreComplate();
                            // The adapter always gets the whole accumulated list, not only the new
                            // page.
                            eventLinearLayoutAdapter.setData(eventItems);

                        }
                    }
                });

    }

    // 用户登录状态改变的动作
    public void onUserStatuChange() {
        // When logged out, the list-type spinner is hidden and listType drops to 0, so later
        // requests send 0 until the user logs in and picks again.
        if (UserStatusHandler.getInstence().isLogin()) {
            spiFromType.setVisibility(View.VISIBLE);
        } else {
            spiFromType.setVisibility(View.GONE);
            listType = 0;
        }
    }
}
