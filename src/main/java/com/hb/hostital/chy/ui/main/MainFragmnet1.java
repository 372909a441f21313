/*
 * Runs the home quick-service screen: a three-column grid of six entries, built from the parallel
 * texts and images arrays, where each tap opens a screen, shows a toast, or sends the user to
 * LoginActivity first. Most entries open SingleFragmentActivity and pass the fragment class name
 * under the "AbsolutePath" extra. The ScrollView is kept in a static field so the static
 * scorllToButttom can scroll whichever instance last set it. initData and initListener both use
 * gridview, which initView assigns, so they depend on initView running first.
 */
package com.hb.hostital.chy.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MainActivity;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.JYZYActivity;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.AttentionListFragment;
import com.hb.hostital.chy.ui.fragment.CenterFragment;
import com.hb.hostital.chy.ui.fragment.DepartListFragment;
import com.hb.hostital.chy.ui.fragment.OrderFragment;
import com.hb.hostital.chy.ui.fragment.ViewPagerFragment;
import com.hb.hostital.chy.ui.fragment.YYJCFragment;
import com.hb.hostital.chy.ui.view.MyGridView;
import com.hb.hostital.chy.util.OnRespanceListener;

/**
 * 快捷服务
 *
 */
public class MainFragmnet1 extends BaseFragment {

	/**
	 * Fetched again from getChildFragmentManager() before each use instead of being set once.
	 */
	private FragmentManager childFragmentManager;

	private ViewPagerFragment viewpager_fragment;
	private MyGridView gridview;
	/**
	 * Static so scorllToButttom can reach it without an instance; it holds the view of the most
	 * recently initialized instance.
	 */
	private static ScrollView scrollview;
	private Intent intent;

	private CenterFragment fragment_center = null;
	private MainFragmnet5 fragment_login = null;
	private OnRespanceListener<Boolean> listener;
	/**
	 * Parallel to images: index i gives grid cell i its label and icon, and the same index is the
	 * case number in initListener's switch, so reordering one means reordering all three.
	 */
	private String[] texts = { "预约挂号", "预约检查", "当日挂号", "就医指引", "我的预约","我的关注" };
	private int[] images = { R.drawable.icon_yygh, R.drawable.icon_jtyx, R.drawable.icon_dryy, R.drawable.icon_jyzy, R.drawable.icon_wdyy, R.drawable.icon_znpd };
	/**
	 * Refreshed from MyApplication on every grid tap; null means not logged in.
	 */
	User login = null;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.main_fragment_1, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {
		setBackButVisible(false);
		setTitleContent(R.string.app_name);
		gridview = (MyGridView) getView().findViewById(R.id.gridview);
		scrollview = (ScrollView) getView().findViewById(R.id.scrollview);
		// The pager is declared in this layout as a child fragment and looked up by id;
		// onHiddenChanged null-checks it.
		viewpager_fragment = (ViewPagerFragment) getChildFragmentManager().findFragmentById(R.id.viewpager_fragment);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (viewpager_fragment != null) {
			// Child fragments are not told when their parent is hidden or shown, so the state is
			// forwarded by hand.
			viewpager_fragment.onHiddenChanged(hidden);
		}
	}

	@Override
	public void onDestroyView() {
		// Compared by identity because a newer instance may have already replaced the static
		// field; only this instance's own view is cleared, so a live one stays scrollable.
		// getView() is still non-null here because super.onDestroyView runs afterwards.
		if (scrollview == getView().findViewById(R.id.scrollview)) {
			scrollview = null;
		}
		super.onDestroyView();
	}

	/* 跳转到底部 */
	public static void scorllToButttom() {
		// new Handler() binds to the calling thread's Looper, so this must be called on a Looper
		// thread; the scroll runs 300 ms later, and the null check covers a view destroyed in
		// between.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (scrollview != null) {

					scrollview.fullScroll(ScrollView.FOCUS_DOWN);

				}
			}
		}, 300);
	}

	@Override
	protected void initData() {
		// Three columns with six entries give two rows.
		gridview.setNumColumns(3);
		gridview.setVerticalSpacing(5);
		gridview.setHorizontalSpacing(5);
		gridview.setAdapter(new GridViewAdapter());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK acts; the cast requires the host activity to be
		// MainActivity, and page index 1 is selected.
		if (2 == requestCode && resultCode == Activity.RESULT_OK) {
			((MainActivity) getActivity()).changePage(1);
		}
	}

	/**
	 * Each call builds a new login fragment; its callback gets an account type id, where 2 shows
	 * the dialog and any other value reruns changePage. A null id would throw on unboxing.
	 */
	private void createLoginFragment() {
		fragment_login = new MainFragmnet5();
		fragment_login.setOnRespanseListener(new OnRespanceListener<Integer>() {
			@Override
			public void onRespance(Integer accounttypeid) {
				if (accounttypeid == 2) {
					DemandDialog();
				} else {
					changePage();
				}
			}
		});
	}

	/**
	 * The dialog has no buttons, so it closes only by back press or an outside tap.
	 */
	private void DemandDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("账户信息不存在");
		builder.show();
	}

	/**
	 * Picks the child by login state: logged in puts a new CenterFragment in fragment_parent,
	 * otherwise a new login fragment. The local login shadows the field of the same name.
	 */
	private void changePage() {
		childFragmentManager = getChildFragmentManager();
		User login = MyApplication.getInstance().isLogin();
		FragmentTransaction transaction = childFragmentManager.beginTransaction();
		if (login != null) {
			createCenterFragment();
			transaction.replace(R.id.fragment_parent, fragment_center);
		} else {
			createLoginFragment();
			transaction.replace(R.id.fragment_parent, fragment_login);
		}
		// Allowing state loss avoids an exception if state is already saved, at the cost of the
		// swap not surviving a restore; executePendingTransactions then applies it at once.
		transaction.commitAllowingStateLoss();
		childFragmentManager.executePendingTransactions();
	}

	private void createCenterFragment() {
		fragment_center = new CenterFragment();
		// When the center fragment reports back, login state is read again; after a logout,
		// isLogin() returns null and the login fragment replaces it.
		fragment_center.setOnRespanseListener(new OnRespanceListener<Boolean>() {
			@Override
			public void onRespance(Boolean t) {
				changePage();
			}
		});
	}

	@Override
	protected void initListener() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				childFragmentManager = getChildFragmentManager();
				login = MyApplication.getInstance().isLogin();
				// Positions match the order of texts; for example, a tap on the fifth cell gives
				// position 4, "我的预约".
				switch (position) {

				case 0:// 预约挂号
					// SingleFragmentActivity receives the name of the fragment class to show under
					// "AbsolutePath".
					intent = new Intent(getActivity(), SingleFragmentActivity.class);
					intent.putExtra("AbsolutePath", DepartListFragment.class.getName());
					startActivity(intent);
					break;
				case 1:// 预约检查
					intent = new Intent(getActivity(), SingleFragmentActivity.class);
					intent.putExtra("AbsolutePath", YYJCFragment.class.getName());
					startActivity(intent);
					break;

				case 2: // 当日挂号

					// This entry only shows a toast and opens nothing.
					Toast toast1 = Toast.makeText(getActivity(), "此业务暂未开通", Toast.LENGTH_SHORT);
					toast1.show();
					break;
				case 3: // 就医指引
					intent = new Intent(getActivity(), JYZYActivity.class);
					startActivity(intent);
					break;
				case 4://我的预约
					// Entries 4 and 5 need a logged-in user; without one they open LoginActivity
					// instead of the list.
					if (login == null) {
						intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					} else {
						intent = new Intent(getActivity(), SingleFragmentActivity.class);
						intent.putExtra("AbsolutePath", OrderFragment.class.getName());
						startActivity(intent);
					}
					break;
				case 5: //我的关注
					if (login == null) {
						intent = new Intent(getActivity(), LoginActivity.class);
						startActivity(intent);
					} else {
						intent = new Intent(getActivity(), SingleFragmentActivity.class);
						intent.putExtra("AbsolutePath", AttentionListFragment.class.getName());
						startActivity(intent);
					}
					break;
				}
			}
		});
	}

	public void setOnRespanseListener(OnRespanceListener<Boolean> listener) {
		this.listener = listener;
	}

	private class GridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count comes from texts, so images must have at least as many entries.
			return texts.length;
		}

		@Override
		public Object getItem(int position) {
			// No item objects or ids are provided; the click handler relies on position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call instead of reusing convertView; with a null
			// parent, the item layout's root layout params are not applied.
			convertView = View.inflate(getActivity(), R.layout.grid_item_fragment_fast_serve, null);
			ImageView item = (ImageView) convertView.findViewById(R.id.itemImage);
			TextView itemText = (TextView) convertView.findViewById(R.id.itemText);
			item.setImageResource(images[position]);
			itemText.setText(texts[position]);
			return convertView;
		}

	}
}
