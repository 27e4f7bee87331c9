/*
 * Dialog that lists names from a DAO and filters them as the user types. setDaoImpl must be called
 * before the view is built, because onCreateView queries the DAO with an empty string to fill the
 * list. Each text change removes characters outside the allowed set, queries again with what
 * remains and refreshes the adapter. Each row shows the first key of its map, and a tap passes
 * that whole map to the listener set through setOnItemClick.
 */
package com.DalvaVo.campus.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DalvaVo.campus.R;
import com.DalvaVo.campus.dao.IBaseProvinceCitySchoolDao;
import com.DalvaVo.campus.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义列表的DialogFragment
 */
public class ListDialogFragment extends DialogFragment {
    private EditText editText;
    private ListView listView;
    private IBaseProvinceCitySchoolDao daoImpl;
    /**
     * Each entry is a map whose first key is the name shown in its row.
     */
    private ArrayList<Map<String, String>> schooolNames;
    private MyDialogFragmentOnItemClick click;

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // 设置宽高
        window.setLayout(DisplayUtil.dip2px(getActivity(), 300), DisplayUtil.dip2px(getActivity(), 420));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_dialog_list, null);
        // 去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        editText = (EditText) inflate.findViewById(R.id.et_searchF);
        listView = (ListView) inflate.findViewById(R.id.lv_search);
        // daoImpl must already be set, since it is used here without a check.
        schooolNames = daoImpl.query("");
        // The adapter reads the schooolNames field on every call, so reassigning the field and
        // calling notifyDataSetChanged is enough to show new results.
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return schooolNames.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated on each call and convertView is never reused.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.text_centre, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_text_centre);
                // Takes the first key of the row's map, so every map must hold at least one entry.
                String name = schooolNames.get(position).keySet().iterator().next();
                tv.setText(name);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // click must be set before any tap; position indexes the current, filtered list.
                click.onItemClick(schooolNames.get(position));
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //过滤特殊字符
                Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$");
                String character;//用于判断字符是否在范围内
                for (int i = 0; i < s.length(); i++) {
                    character = String.valueOf(s.charAt(i));//先转成String类型的字符串
                    Matcher matcher = pattern.matcher(character);
                    if (!matcher.find()) {
                        // Editing the Editable here runs this watcher again on the shortened text.
                        // For example, "ab-c" is filtered down to "abc", and that text is then
                        // queried.
                        s.replace(i, i + 1, "");
                    }
                }
                schooolNames = daoImpl.query(s.toString());
                adapter.notifyDataSetChanged();
            }
        });
        return inflate;
    }

    public void setDaoImpl(IBaseProvinceCitySchoolDao daoImpl) {
        this.daoImpl = daoImpl;
    }

    public void setOnItemClick(MyDialogFragmentOnItemClick click) {
        this.click = click;
    }

    //回调接口
    public interface MyDialogFragmentOnItemClick {
        public void onItemClick(Map<String, String> item);
    }
}
