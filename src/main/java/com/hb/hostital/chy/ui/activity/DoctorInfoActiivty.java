/*
 * Shows a doctor's profile from the "doctor" extra, which may arrive as a DoctorListBean or a
 * RecommendDoctorBean. ParseDoctorBean converts either one into a fresh DoctorListBean, and
 * initData then fills the views, loads the avatar and creates the MealEngine. After that,
 * initListener wires the buttons and getAttention asks whether the logged-in user already follows
 * this doctor. Taps follow or unfollow the doctor, open the consult screen, or open the
 * appointment time picker. `isAttention` and the follow icon are kept in step by changeAttention,
 * which both the status query and the follow calls use. When the extra is of neither type, `bean`
 * stays null and none of this after ParseDoctorBean runs.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.RecommendDoctorBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MealEngine;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.SelectTimeFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.OnRespanceListener;

/**
 * 医生信息页面
 * 
 */
public class DoctorInfoActiivty extends BaseActivity implements View.OnClickListener {
    
    private ImageView doctor_icon;
    
    private TextView doctor_name, sex_text, hospital_name, specialty_text;
    
    private View attention_button;
    
    /**
     * A converted copy of the extra. It stays null when the extra is missing or of another type.
     */
    private DoctorListBean bean = null;
    
    /**
     * Created in initData, so getAttention and attention work only after initData has run.
     */
    private MealEngine engine = null;
    
    /**
     * The follow state the icon shows. It starts false and is toggled by changeAttention(true).
     */
    private boolean isAttention = false;
    
    private User login;
    
    private ProgressBar progress_bar;
    
    private View register_button;
    
    private View consult_layout;  //医生的咨询入口
    
    DoctorListBean doctorbean = null;
    
    Object obj = null;
    /**
     * Static reference to the most recently created instance.
     */
    public static DoctorInfoActiivty docactivity;
    /**
     * Overwritten with a fixed value on every attention call.
     */
    public String hospId = "";
    public String doctorId = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);
        docactivity = this;
        obj = getIntent().getSerializableExtra("doctor");
        initView();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so a newer instance that already
        // replaced it keeps its reference.
        if (docactivity == this) {
            docactivity = null;
        }
    }
    
    public void initView() {
        doctor_icon = (ImageView) findViewById(R.id.doctor_icon);
        doctor_name = (TextView) findViewById(R.id.doctor_name);
        sex_text = (TextView) findViewById(R.id.sex_text);
        hospital_name = (TextView) findViewById(R.id.hospital_name);
        attention_button = findViewById(R.id.attention_button);
        register_button = findViewById(R.id.register_layout);
        specialty_text = (TextView) findViewById(R.id.specialty_text);
        consult_layout =  findViewById(R.id.consult_layout);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        
        ParseDoctorBean();
        
        // With a null bean, the title, the views and the click listeners are all left unset.
        if (bean != null) {
            setTitleContent(bean.getTrueName());
            initData();
        }
    }
    
    /**
     * Fills the views while tolerating null fields. A null name makes the name view INVISIBLE,
     * which keeps its space. The department text goes into `sex_text`. The hospital line joins
     * titleid and the hospital name with three spaces, so "A" and "B" give "A   B", and a null
     * titleid gives just "B". A missing avatar passes an empty path along with the default
     * drawable.
     */
    public void initData() {
        if (bean.getTrueName() != null)
            doctor_name.setText(bean.getTrueName());
        else
            doctor_name.setVisibility(View.INVISIBLE);
        String departName = "";
        
        if (bean.getDepartName() != null) {
            departName += bean.getDepartName();
        }
        sex_text.setText(departName);
        String hospitalName = "";
        if (bean.getTitleid() != null) {
            hospitalName = bean.getTitleid() + "   ";
        }
        if (bean.getHospitalName() != null) {
            hospitalName += bean.getHospitalName();
        }
        
        hospital_name.setText(hospitalName);
        if (bean.getSpecialty() != null)
            specialty_text.setText(bean.getSpecialty());
        else
            specialty_text.setText("");
        String imagePath = "";

        if (bean.getAvatar() != null) {
            imagePath = bean.getAvatar();
        }
        AsyncImageLoader.getInstance().loadImage(doctor_icon, (View) doctor_icon.getParent(), imagePath, true, R.drawable.doctor_default_bg);
        engine = new MealEngine(this);
        initListener();
    }
    
    public void initListener() {
        attention_button.setOnClickListener(this);
        register_button.setOnClickListener(this);
        consult_layout.setOnClickListener(this);
        getAttention();
    }
    
    /**
     * Runs only for a logged-in user. With no connection it shows a toast and leaves the icon as
     * it is. Otherwise it hides the button behind the progress bar until changeAttention restores
     * both. A true reply flips `isAttention` from false to true; a false reply leaves it false.
     */
    private void getAttention() {
        login = MyApplication.getInstance().isLogin();
        if (login != null) {
            if (!AppUtil.checkInternetConnection()) {
                Toast.makeText(this, R.string.bmap_api_internet_error, Toast.LENGTH_LONG).show();
            } else {
                progress_bar.setVisibility(View.VISIBLE);
                attention_button.setVisibility(View.GONE);
                engine.isattentioncliniclabel(login.getPatientid().toString(), bean.getAccountId(), new OnRespanceListener<Boolean>() {
                    public void onRespance(Boolean t) {
                        changeAttention(t);
                    }
                });
            }
        }
        
    }
    
    @Override
    public void onClick(View v) {
        
        // The consult entry passes the whole bean under "accountidstr".
        switch (v.getId()) {
            case R.id.attention_button:
                attention();
                break;
            case R.id.consult_layout:   //直接跳到问诊界面
                Intent intent=new Intent();
                intent.putExtra("accountidstr",bean);
                intent.setClass(this,PatientConsultActivity.class);
                startActivity(intent);
                break;
            case R.id.register_layout:
                goToDateTime();
                break;
            
            default:
                break;
        }
    }
    
    /**
     * When not logged in, shows a toast, opens LoginActivity and finishes this screen. Otherwise
     * it sends an unfollow request when `isAttention` is true and a follow request when it is
     * false, choosing through the first boolean argument.
     */
    public void attention() {
        login = MyApplication.getInstance().isLogin();
        if (login == null) {//未登录则提示登录
            Toast.makeText(this, "登录之后才能关注", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (!AppUtil.checkInternetConnection()) {
                Toast.makeText(this, R.string.bmap_api_internet_error, Toast.LENGTH_LONG).show();
            } else {
                
                attention_button.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                hospId = "61010002";
                if (isAttention) {
                    // On success, changeAttention(true) flips true to false and draws the
                    // unfollowed icon, and the next line sets the same false value. On failure,
                    // the button reappears with its icon unchanged.
                    engine.attentionUserattention(false, login.getPatientid().toString(), bean.getAccountId(), hospId, new OnRespanceListener<Boolean>() {
                        public void onRespance(Boolean t) {
                            if (t) {
                                changeAttention(true);
                                isAttention = false;
                            }
                            attention_button.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // On success, changeAttention(true) flips false to true and draws the followed
                    // icon, and the next line confirms true.
                    engine.attentionUserattention(true, login.getPatientid().toString(), bean.getAccountId(), hospId, new OnRespanceListener<Boolean>() {
                        public void onRespance(Boolean t) {
                            if (t) {
                                changeAttention(true);
                                isAttention = true;
                            }
                            attention_button.setVisibility(View.VISIBLE);
                            progress_bar.setVisibility(View.GONE);
                        }
                    });
                }
                
            }
        }
        
    }
    
    /**
     * True toggles `isAttention` and false keeps it as it is. Then the icon is redrawn and the
     * progress bar is swapped back out for the button. The cast requires attention_button to be an
     * ImageView in the layout.
     */
    private void changeAttention(boolean b) {
        if (isAttention && b) {
            isAttention = false;
        } else if (!isAttention && b) {
            isAttention = true;
        }
        if (isAttention) {
            ((ImageView) attention_button).setImageResource(R.drawable.attentioned_button);
        } else {
            ((ImageView) attention_button).setImageResource(R.drawable.attention_button);
        }
        progress_bar.setVisibility(View.GONE);
        attention_button.setVisibility(View.VISIBLE);
    }
    
    /**
     * Any other type, including null, leaves `bean` null.
     */
    private void ParseDoctorBean() {
        if (obj instanceof DoctorListBean) {
            Log.e("DoctorInfoActiivty", "ParseDoctorBean");
            bean = HospitalFiveDoctorListBeanParse((DoctorListBean) obj);
        } else if (obj instanceof RecommendDoctorBean) {
            Log.e("DoctorInfoActiivty", "ParseDoctorBean===1111111");
            bean = RecommendDoctorBeanParse((RecommendDoctorBean) obj);
        }
    }
    
    private void goToDateTime() {
        Log.e("DoctorInfoActiivty", "goToDateTime===valueName==doctor");
        // Reads bean fields directly. This is reachable only when bean is non-null, because
        // listeners are attached only in that case.
        Log.e("DoctorInfoActiivty", "bean===" + bean.getAccountId() + "==" + bean.getAvatar() + "==" + bean.getHospitalName() + "=="
                + bean.getTrueName() + "==" + bean.getTitleName());
        Intent intent = new Intent(this, SingleFragmentActivity.class);
        intent.putExtra("AbsolutePath", SelectTimeFragment.class.getName());
        intent.putExtra("doctor", bean);
        startActivity(intent);
    }
    
    /**
     * Copies each listed field into a new DoctorListBean. A null input returns null.
     */
    public static DoctorListBean HospitalFiveDoctorListBeanParse(DoctorListBean fiveBean) {
        DoctorListBean bean = null;
        if (fiveBean != null) {
            bean = new DoctorListBean();
            bean.setAccountId(fiveBean.getAccountId());
            bean.setAvatar(fiveBean.getAvatar());
            bean.setClinicLabelId(fiveBean.getClinicLabelId());
            bean.setClinicName(fiveBean.getClinicName());
            bean.setClinicStatus(fiveBean.getClinicStatus());
            bean.setDepartName(fiveBean.getDepartName());
            bean.setHospitalId(fiveBean.getHospitalId());
            bean.setHospitalName(fiveBean.getHospitalName());
            bean.setSexId(fiveBean.getSexId());
            bean.setSpecialty(fiveBean.getSpecialty());
            bean.setTitleid(fiveBean.getTitleid());
            bean.setTrueName(fiveBean.getTrueName());
        }
        return bean;
    }
    
    /**
     * Maps fields across types: accountId comes from departmentID, both clinicName and trueName
     * come from doctorName, and titleid comes from duty. clinicStatus and sexId are not set here.
     */
    public static DoctorListBean RecommendDoctorBeanParse(RecommendDoctorBean doctorBean) {
        DoctorListBean bean = null;
        if (doctorBean != null) {
            bean = new DoctorListBean();
            bean.setAccountId(doctorBean.getDepartmentID());
            bean.setAvatar(doctorBean.getPhotoUri());
            bean.setClinicLabelId(doctorBean.getCliniclabelid());
            bean.setClinicName(doctorBean.getDoctorName());
            bean.setDepartName(doctorBean.getDepartmentName());
            bean.setHospitalId(doctorBean.getHospitalId());
            bean.setHospitalName(doctorBean.getHospitalName());
            bean.setSpecialty(doctorBean.getSpecialty());
            bean.setTitleid(doctorBean.getDuty());
            bean.setTrueName(doctorBean.getDoctorName());
        }
        return bean;
    }
    
}
