/*
 * Lists insurers with their service phone numbers and opens the phone dialer for the tapped row.
 * onCreate builds the adapter and fills the fixed list before any view exists. onViewCreated sets
 * the title and back action, then attaches the adapter and item listener to the ListView bound by
 * ButterKnife. A tap reads the Company at that position and sends an ACTION_DIAL intent with a
 * tel: URI, which fills in the dialer without placing the call. The adapter reads the outer list
 * directly, so list order is display order.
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

/**
 * 功能描述：“保险公司”栏目的view
 */
public class SafeCompanyFragment extends NodeFragment implements AdapterView.OnItemClickListener{

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Set in onViewCreated; jumpToPhone skips dialing while it is still null.
     */
    private Context mContext;
    @BindView(R.id.app_include_top_bar_back) ImageView ivBack;
    @BindView(R.id.app_include_top_bar_title) TextView title;
    @BindView(R.id.safe_company_listview) ListView mListview;

    private List<Company> list;   //保险公司列表
    private MyAdapter mAdapter;   //listview的适配器

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_safe_company_fragment);

        FragmentActivity context = getActivity();
        // The adapter is created before initData fills the list; it reads the list only when the
        // ListView asks for rows, after setAdapter in onViewCreated.
        mAdapter=new MyAdapter(context);//创建适配器实例
        initData();
    
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();

        title.setText("保险公司");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mListview.setAdapter(mAdapter);  //加载listview
        mListview.setOnItemClickListener(this);
    }

    /**
     *
     * 功能描述：初始化数据
     */
    private void initData() {
        // Fourteen entries in a fixed order; the index in this list is the row position that
        // onItemClick and getView use.
        list=new ArrayList<>();

        Company company1=new Company("人寿财险", "95519");
        list.add(company1);

        Company company2=new Company("安邦财险", "95569");
        list.add(company2);

        Company company3=new Company("永安保险", "95502");
        list.add(company3);

        Company company4=new Company("天安保险", "95505");
        list.add(company4);

        Company company5=new Company("太平保险", "95589");
        list.add(company5);

        Company company6=new Company("华泰财险", "95509");
        list.add(company6);

        Company company7=new Company("华安保险", "95556");
        list.add(company7);

        Company company8=new Company("泰康保险", "95522");
        list.add(company8);

        Company company91=new Company("都邦保险", "95586");
        list.add(company91);
        Company company10=new Company("永诚保险", "95552");
        list.add(company10);
        Company company11=new Company("亚太财险", "95506");
        list.add(company11);
        Company company12=new Company("安诚财险", "95544");
        list.add(company12);

        // Numbers may contain hyphens; they are shown and dialed exactly as written.
        Company company13=new Company("渤海财险", "400-611-6666");
        list.add(company13);
        Company company14=new Company("安联保险", "400-800-2020");
        list.add(company14);
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings before the base teardown runs.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 功能描述：跳转到第三方电话
     *
     * @param phone 电话号码
     */
    private void jumpToPhone(String phone) {
        //调用系统的拨号服务实现电话拨打功能
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The dial intent carries the new-task flag whichever context starts it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mContext != null) {
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list is filled in onCreate, so by the time a row can be tapped it is present;
        // position indexes it directly.
        if (list != null) {
            Company item = list.get(position);
            String phone = item.phone;
            jumpToPhone(phone);
        }
    }

    class MyAdapter extends BaseAdapter{
        private Context context=null;

        public MyAdapter(Context context) {

            // Logs only whether the context passed in is null.
            Log.d("test","MyAdapter() (context== null)="+(context== null));

            this.context=context;
        }

        @Override
        public int getCount() {
            // The row count follows the list size; initData runs in onCreate so the list exists
            // before the ListView asks for it.
            return list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position doubles as the item id.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            String name;
            String phone;
            // New rows are inflated and their two text views looked up once; recycled rows reuse
            // the holder stored in their tag.
            if(convertView == null){
                viewHolder = new ViewHolder();
                // With a null root the attach flag has no effect, and the inflated row is returned
                // unattached.
                convertView = LayoutInflater.from(context).inflate(R.layout.security_company_item, null,true);
                viewHolder.name = (TextView) convertView.findViewById(R.id.security_name);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.security_phone);
                convertView.setTag(viewHolder);

            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Text is set on every call because a recycled row may still show another company.
            name = list.get(position).name;
            phone = list.get(position).phone;

            viewHolder.name.setText(name);
            viewHolder.phone.setText(phone);

            return convertView;
        }

        /**
         * Caches a row's two text views so recycled rows skip findViewById.
         */
        class ViewHolder{
            private TextView name;
            private TextView phone;
        }
    }

    /**
     * Name and phone pair for one row; phone is the text placed after tel: when dialing.
     */
    class Company {

        String name;
        String phone;

        Company(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }
}
