/*
 * Shows one patient's details in a pager whose tabs depend on the int "type" extra from the host
 * activity's intent. initView reads the patient and the type, builds the tab strip from the
 * matching title array, and attaches a pager adapter. The adapter builds each page lazily through
 * createFragment and caches it in the two-slot array, so the type decides both the tab labels and
 * which record state the second page queries.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.PatientaInfoAdapter;
import com.hb.hostital.chy.bean.PatientBean;
import com.hb.hostital.chy.bean.PatientaInfoBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.ui.view.MyViewPagerInterpolator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PatientaInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Intent extra key under which the host activity must put the serializable PatientBean;
     * initView throws without it.
     */
    public static final String typeName = "PatientBean";
    /**
     * Intent extra key for the page mode: 0 for appointment records, 1 for visit records, any
     * other value for the profile page alone; a missing extra counts as 0.
     */
    public static final String type = "type";
    private PatientBean bean;
    private String titles[] = {"患者资料", "预约记录"};
    private String titlesVisit[] = {"患者资料", "就诊记录"};
    private String titlesProfileOnly[] = {"患者资料" };
    /**
     * Holds at most two pages, indexed by pager position; each slot is filled on first request and
     * the adapter never clears it.
     */
    private Fragment fragmnet[] = new Fragment[2];
    private int typeValue;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patienta_info, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleContent("患者资料");

        bean = (PatientBean) getActivity().getIntent().getSerializableExtra(typeName);
        // A missing patient stops the screen with an exception instead of showing an empty
        // profile.
        if (bean == null) {
            throw new RuntimeException("PatientBean不能为null");
        }

        typeValue =  getActivity().getIntent().getIntExtra(type,0);
        final ViewPager viewpager = (ViewPager) getView().findViewById(R.id.viewpager);

        LinearLayout layout_parent = (LinearLayout) getView().findViewById(R.id.layout_parent);
        MyViewPagerInterpolator viewpager_interpolator;

        // Example: type 1 gives the tabs "患者资料" and "就诊记录"; type 5 gives a single tab and hides
        // the tab container, so only the profile page is visible.
        if(typeValue == 0){
            viewpager_interpolator = new MyViewPagerInterpolator(getActivity(), titles, viewpager);
        }else if (typeValue == 1){
            viewpager_interpolator = new MyViewPagerInterpolator(getActivity(), titlesVisit, viewpager);
        }else {
            viewpager_interpolator = new MyViewPagerInterpolator(getActivity(), titlesProfileOnly, viewpager);
            layout_parent.setVisibility(View.GONE);
        }


        layout_parent.addView(viewpager_interpolator);


        pageAdapter pagerAdapter = new pageAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


    }

    class pageAdapter extends FragmentPagerAdapter {

        public pageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Skipping the default removal keeps every page attached after it scrolls out of view, so
         * each list keeps its loaded rows.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; their fragments are cached in fragmnet.
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the cached fragment, so the pager never builds a second instance for the same
            // position.
            if (fragmnet[position] == null) {
                fragmnet[position] = createFragment(position);
            }
            return fragmnet[position];
        }


        @Override
        public int getCount() {
            // Both two-tab title arrays have two entries, so titles.length also serves type 1; any
            // other type gets one page.
            return typeValue < 2 ? titles.length : 1;
        }

    }

    /**
     * Position 0 is always the profile page; position 1 is a pull-to-refresh list of this doctor's
     * records for this patient, with state "0" when type is 0 and "1" otherwise. The doctor id is
     * read from DoctorMainActivity.getInstance() when the page is first built, and this fragment
     * is the list's click listener.
     */
    @SuppressWarnings("unchecked")
    private Fragment createFragment(int position) {
        BaseWorkerFragment fragment;
        if (position == 0) {
            fragment = new PatientaFragment();
        } else {
            if (typeValue == 0) {
                fragment = new RefreshListFragment<PatientaInfoBean>();
                List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                parameters.add(new BasicNameValuePair("doctorid", DoctorMainActivity.getInstance().bean.getAccountId()));
                parameters.add(new BasicNameValuePair("state", "0"));
                parameters.add(new BasicNameValuePair("patientid", bean.getPatientId()));
                parameters.add(new BasicNameValuePair("method", "clinicAppointment.getClinicAppointmentReccord"));
                ((RefreshListFragment) fragment).setAdapter(PatientaInfoBean.class, "ClinicAppointmentList", true, true, new PatientaInfoAdapter(getActivity(), null), parameters, this);
            } else {
                fragment = new RefreshListFragment<PatientaInfoBean>();
                List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                parameters.add(new BasicNameValuePair("doctorid", DoctorMainActivity.getInstance().bean.getAccountId()));
                parameters.add(new BasicNameValuePair("state", "1"));
                parameters.add(new BasicNameValuePair("patientid", bean.getPatientId()));
                parameters.add(new BasicNameValuePair("method", "clinicAppointment.getClinicAppointmentReccord"));
                ((RefreshListFragment) fragment).setAdapter(PatientaInfoBean.class, "ClinicAppointmentList", true, true, new PatientaInfoAdapter(getActivity(), null), parameters, this);
            }
        }
        return fragment;
    }
}
