/*
 * Lists ten fixed hotline entries, each a name and a number, and opens the system dialer with the
 * number of the row that was tapped. The list is built once in onCreate. The inner adapter reads
 * it by position to draw rows, and onItemClick reads it by position to choose the number. Butter
 * Knife binds the top bar and the list view in onCreateView. onViewCreated then sets the title,
 * the back button, the adapter and the item click listener.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.R;

import java.util.ArrayList;
import java.util.List;

public class TousuFragment extends NodeFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.app_include_top_bar_back)
    ImageView ivBack;
    @BindView(R.id.app_include_top_bar_title)
    TextView title;

    @BindView(R.id.safe_company_listview)
    ListView mListview;


    private Context mContext;
    /**
     * Filled once in onCreate and never changed afterwards; a row position is used directly as an
     * index into it.
     */
    private List<Company> list;
    private MyAdapter mAdapter;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_safe_company_fragment);
        FragmentActivity activity = getActivity();
        // The adapter is created before initData, which is fine because it reads the list only
        // when the ListView asks for rows. That happens after onViewCreated attaches it, by which
        // time the list is filled.
        mAdapter = new MyAdapter(activity);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set only here, so jumpToPhone does nothing before the view has been created.
        mContext = getActivity();

        title.setText("投诉/举报");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The ListView is given the adapter created in onCreate, so a recreated view reuses the
        // same adapter and data.
        mListview.setAdapter(mAdapter);
        mListview.setOnItemClickListener(this);

    }


    private void initData() {

        // The insertion order is the display order: position 0 is the first entry and position 9
        // the last.
        list = new ArrayList<>();
        Company c1 =new Company("电力监督","12398");
        list.add(c1);
        Company c2 =new Company("文化监督","12318");
        list.add(c2);
        Company c3 =new Company("税务服务","12366");
        list.add(c3);
        Company c4 =new Company("公共卫生","12320");
        list.add(c4);
        Company c5 =new Company("妇女维权","12338");
        list.add(c5);
        Company c6 =new Company("职工维权","12351");
        list.add(c6);
        Company c7 =new Company("劳动保障","12333");
        list.add(c7);
        Company c8 =new Company("公安监督","12389");
        list.add(c8);
        Company c9 =new Company("保险维权","12378");
        list.add(c9);
        Company c10 =new Company("知识产权","12330");
        list.add(c10);
    }

    @Override
    public void onDestroyView() {
        // Unbinds before calling super, the reverse of the order used in SettingStyleFragment.
        mUnbinder.unbind();
        super.onDestroyView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void jumpToPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
        // example, "12398" becomes "tel:12398". NEW_TASK is set on the intent.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // 开启系统拨号器
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (mContext != null) {
            mContext.startActivity(intent);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches the list index because getCount and getItem both read this same
        // list.
        if(list != null) {
            jumpToPhone(list.get(position).phone);
        }
    }

    class Company {
        String name;
        String phone;

        Company(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }

    class MyAdapter extends BaseAdapter {

        /**
         * Used only to get the LayoutInflater for new rows.
         */
        private Context context = null;
        class ViewHolder{
            private TextView name;
            private TextView phone;
        }
        public MyAdapter(Context context){
            Log.d("test","MyAdapter() (context== null)="+(context== null));
            this.context = context;
        }


        @Override
        public int getCount() {
            return list.size() ;
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is simply the position.
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            View view = arg1;
            MyAdapter.ViewHolder holder = null;
            // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row
            // is inflated for the first time. Either way, the text is refreshed from the list
            // below.
            if(view == null){
                holder = new MyAdapter.ViewHolder();
                view= LayoutInflater.from(context).inflate(R.layout.security_company_item, null, true);
                holder.name = (TextView) view.findViewById(R.id.security_name);
                holder.phone = (TextView) view.findViewById(R.id.security_phone);
                view.setTag(holder);
            }else{
                holder=(MyAdapter.ViewHolder)view.getTag();
            }
            String name = list.get(arg0).name;
            String phone = list.get(arg0).phone;
            holder.name.setText(name);
            holder.phone.setText(phone);

            return view;
        }

    }
}
