/*
 * Shows a pull-to-refresh, paged list of events fetched from the server, with two spinners that
 * choose which events are listed and how they are ordered. onActivityCreated wires the list,
 * spinners and click handlers, then first shows any cached list and asks the server for the first
 * page. getData is the single path to the network: it sends the current listType, orderHeat and
 * paging key, then replaces or extends eventItems and hands it to the adapter. Spinner changes,
 * pull-to-refresh, load-more and login changes all funnel into getData, and the state they share
 * is kept in the fields.
 */
package com.DalvaVo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.OfficialPersonalInfoActivity;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.adapter.BaseLoadMoreRecyclerViewAdapter;
import com.DalvaVo.campus.adapter.EventLinearLayoutAdapter;
import com.DalvaVo.campus.customView.spinner.NiceSpinner;
import com.DalvaVo.campus.dao.impl.SchoolDaoImpl;
import com.DalvaVo.campus.modle.EventItem;
import com.DalvaVo.campus.utils.ACache;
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

public class EventFragment extends BaseFragment {

    @Bind(R.id.rec)
    RecyclerView rec;
    @Bind(R.id.srl)
    SwipeRefreshLayout srl;
    @Bind(R.id.spi_from_type)
    NiceSpinner spiFromType;
    @Bind(R.id.spi_shor_type)
    NiceSpinner spiShorType;
    /**
     * Index of the chosen entry in orderHeat_event_list, sent as orderBy; 0 is the default order.
     */
    private int orderHeat = 0;
    /**
     * Index of the chosen entry in userType_event_list, sent as listType; 0 is the default, and 1
     * needs the user to have a university set.
     */
    private int listType = 0;
    private EventLinearLayoutAdapter eventLinearLayoutAdapter;
    private ArrayList<EventItem> eventItems = new ArrayList<>();
    /**
     * Paging cursor returned by the last response; an empty value means the next request starts
     * from the first page.
     */
    private String lastKey = "";
    /**
     * Raw haveData flag from the last response; "1" means the server has more pages.
     */
    private String haveData;

    private ACache aCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the attach flag has no effect, so the inflated layout itself is
        // returned and bound.
        View inflate = inflater.inflate(R.layout.fragment_event, null, true);
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Disk cache used to show the last default-filter list before the network answers.
        aCache = ACache.get(getActivity());
        srl.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
                // A refresh restarts paging, so load-more is re-enabled even if the previous last
                // page had disabled it.
                eventLinearLayoutAdapter.setCanLoadMore();
            }
        });
        rec.setHasFixedSize(true);
        rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        eventLinearLayoutAdapter = new EventLinearLayoutAdapter();
        rec.setAdapter(eventLinearLayoutAdapter);
        eventLinearLayoutAdapter.setOnClickListener(new BaseLoadMoreRecyclerViewAdapter.IOnClickListener() {
            @Override
            public void onclickListener(View view, int pisition) {
                switch (view.getId()) {
                    case R.id.iv_me_head:
                        // The user type decides which profile screen opens: true goes to the
                        // official profile, false to the personal one, and both receive the
                        // author's id as "uid".
                        if (eventItems.get(pisition).getUserType()) {
                            Intent intent = new Intent(getActivity(), OfficialPersonalInfoActivity.class);
                            intent.putExtra("uid", eventItems.get(pisition).getUserId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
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
                Intent intent = new Intent(getActivity(), EventDetailActivtiy.class);
                // The detail screen receives the event id, its name and the author's id.
                intent.putExtra("eid", eventItems.get(position).getActivityId());
                intent.putExtra("name", eventItems.get(position).getActivityName());
                intent.putExtra("uid", eventItems.get(position).getUserId());
                getActivity().startActivity(intent);
            }
        });
        eventLinearLayoutAdapter.setLoadMoreListener(new BaseLoadMoreRecyclerViewAdapter.ILoadMore() {
            @Override
            public void loadMore() {
                // With no cursor yet, loading more falls back to a full refresh instead of
                // appending.
                getData(TextUtils.isEmpty(lastKey));
            }
        });
        spiFromType.attachDataSource(Arrays.asList(getActivity().getResources().getStringArray(R.array.userType_event_list)));
        spiFromType.setSelectedIndex(0);
        spiFromType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The new list type is the position of the tapped item's text in
                // userType_event_list; indexOf gives -1 if the text is not there.
                int selectedListType = Arrays.asList(getActivity().getResources().getStringArray(R.array.userType_event_list)).indexOf(((TextView) view).getText());
                // Choosing list type 1 without a stored university id and name asks the user to
                // pick a school instead of loading at once.
                if (selectedListType == 1 && (TextUtils.isEmpty(UserStatusHandler.getInstence().getUser().getUniversityId()) || TextUtils.isEmpty(UserStatusHandler.getInstence().getUser().getUniversityName()))) {

                    new MaterialDialog.Builder(getActivity())
                            .content(R.string.selct_school)
                            .positiveText(R.string.agree)
                            .negativeText(R.string.disagree)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The school picker posts the chosen university id, which is
                                    // the first value in the map. On success it refreshes the list
                                    // and stores that id and the first key as the university name
                                    // on the user, then saves the user.
                                    final ListDialogFragment schoolDialog = new ListDialogFragment();
                                    schoolDialog.setDaoImpl(new SchoolDaoImpl());
                                    schoolDialog.setOnItemClick(new ListDialogFragment.MyDialogFragmentOnItemClick() {

                                        @Override
                                        public void onItemClick(final Map<String, String> schoolMap) {
                                            OkHttpUtils
                                                    .post()
                                                    .url("http://app.school-events.example:8024/User/SetUniversity")
                                                    .addParams("universityId", schoolMap.values().iterator().next())
                                                    .build().execute(new MySucOrFailCallBack(getActivity()) {
                                                @Override
                                                public void onResponse(Boolean response) {
                                                    if (response) {
                                                        srl.setRefreshing(true);
                                                        getData(true);
                                                        UserStatusHandler.getInstence().getUser().setUniversityId(schoolMap.values().iterator().next());
                                                        UserStatusHandler.getInstence().getUser().setUniversityName(schoolMap.keySet().iterator().next());
                                                        UserStatusHandler.getInstence().saveUser();
                                                    }
                                                }
                                            });
                                            schoolDialog.dismiss();
                                        }
                                    });
                                    schoolDialog.show(getActivity().getSupportFragmentManager(), "dialog");
                                }
                            }).show();
                    // The spinner goes back to the previous list type, and listType itself is left
                    // unchanged.
                    spiFromType.setSelectedIndex(listType);
                } else {
                    // Shows the spinner before the request; onAfter in getData hides it again.
                    srl.setRefreshing(true);
                    listType = selectedListType;
                    getData(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The order spinner works like the source spinner, but needs no precondition; any choice
        // reloads from the first page.
        spiShorType.attachDataSource(Arrays.asList(getActivity().getResources().getStringArray(R.array.orderHeat_event_list)));
        spiShorType.setSelectedIndex(0);
        spiShorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                orderHeat = Arrays.asList(getActivity().getResources().getStringArray(R.array.orderHeat_event_list)).indexOf(((TextView) view).getText());
                srl.setRefreshing(true);
                getData(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Sets spinner visibility and resets both filters before anything is loaded, so the cached
        // list and first request use the defaults.
        onUserStatuChange();
        getDataLocation();
        getData(true);
    }

    private void getDataLocation() {
        // The cached list is stored only for the default filters; when nothing is cached this
        // yields null and the adapter is left as it was.
        eventItems = (ArrayList<EventItem>) aCache.getAsObject("EventFragment");
        if (eventItems != null) {
            eventLinearLayoutAdapter.setData(eventItems);
        }
    }


    /**
     * With isRefresh true the request sends an empty lastKey and the result replaces eventItems;
     * otherwise it sends the stored cursor and the result is appended. For example, a load-more
     * after a page whose lastKey came back as some key sends that key, and the new items are added
     * after the current ones.
     */
    public void getData(final Boolean isRefresh) {

        Map<String, String> params = new HashMap<>();
        params.put("lastKey", isRefresh ? "" : lastKey);
        params.put("listType", String.valueOf(listType));
        // userType is always sent as "2" regardless of the spinners.
        params.put("userType", "2");
        params.put("orderBy", String.valueOf(orderHeat));
        OkHttpUtils
                .post()
                .url("http://app.school-events.example:8024/Activity/GetList")
                .params(params)
                .build()
                .execute(new MyCallBack(getActivity()) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            // onAfter can run after onDestroyView has nulled srl; the resulting
                            // exception is caught and only printed.
                            srl.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // A missing "list" becomes an empty string, which Gson parses to null;
                            // the next check turns that into an empty list.
                            ArrayList<EventItem> list = GsonFactory.getInstance().fromJson(response.optString("list"), new TypeToken<ArrayList<EventItem>>() {
                            }.getType());
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Cursor and more-data flag are updated before the list is merged, so
                            // the next load-more uses this response's key.
                            lastKey = response.optString("lastKey");
                            haveData = response.optString("haveData");
                            if (isRefresh) {
                                eventItems = list;
                            } else {
                                eventItems.addAll(list);
                            }
                            // Any haveData other than "1", including a missing value, marks
                            // loading as complete.
                            if ("1".equals(haveData)) {
                                eventLinearLayoutAdapter.setCanLoadMore();
                            } else {
                                eventLinearLayoutAdapter.setLoadMoreComplate();
                            }
                            eventLinearLayoutAdapter.setData(eventItems);
                            // Only the default view (listType 0 and orderHeat 0) is cached,
                            // including pages appended by load-more, so getDataLocation never
                            // shows a filtered list.
                            if (TextUtils.equals("0", String.valueOf(listType)) && TextUtils.equals("0", String.valueOf(orderHeat))) {
                                aCache.put("EventFragment", eventItems);
                            }
                        }
                    }
                });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only logged-in users can change the list source; it is hidden otherwise. The filters go back
     * to 0 and the first page is reloaded, so a list built for the previous user is replaced.
     */
    public void onUserStatuChange() {
        if (UserStatusHandler.getInstence().isLogin()) {
            spiFromType.setVisibility(View.VISIBLE);
        } else {
            spiFromType.setVisibility(View.GONE);
        }

        orderHeat = 0;
        listType = 0;
        spiFromType.setSelectedIndex(0);
        spiShorType.setSelectedIndex(0);
        getData(true);
    }

}
