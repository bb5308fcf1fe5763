/*
 * Builds the bottom tab bar of five radio buttons and swaps the content shown in the
 * R.id.fragmentRoot container through the FragmentManager that owns this fragment. The first time
 * the view is created, the information fragment is added as the bottom back-stack entry. After
 * that, each tab click pops every entry above it, then either shows the information fragment again
 * or hides it and adds a new page fragment. The traffics tab starts an activity instead. After a
 * click, changeBottomBG restyles the tabs, and it depends on changeBackgrounds having the same
 * order as its two drawable arrays.
 */
package com.syrotro.omc.airport.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.syrotro.omc.airport.android.R;

/**
 * 底部菜单的Fragment
 *
 */
public class BottomMenuFragment extends Fragment implements View.OnClickListener{

	/**底部的切换的tab*/
	RadioButton airportInformationRadioButton;
	RadioButton airportDynamicNewsRadioButton;
	RadioButton airportTrafficsRadioButton;
	RadioButton airportContactsRadioButton;
	RadioButton airportLeaveMessageRadioButton;
	/**
	 * Index i here must match index i of drawablePressed and drawableNormal in changeBottomBG, so
	 * the order set in onCreateView matters.
	 */
	RadioButton[] changeBackgrounds;

	View view;

	/**
	 * fragment管理器
	 */
	private FragmentManager fragmentManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.bottom_menu_fragment, null);

		//获取切换菜单的按钮
		airportInformationRadioButton = (RadioButton) view.findViewById(R.id.airport_information_radio_button);
		airportDynamicNewsRadioButton = (RadioButton) view.findViewById(R.id.airport_dynamic_news_radio_button);
		airportTrafficsRadioButton = (RadioButton) view.findViewById(R.id.airport_traffics_radio_button);
		airportContactsRadioButton = (RadioButton) view.findViewById(R.id.airport_contacts_radio_button);
		airportLeaveMessageRadioButton = (RadioButton) view.findViewById(R.id.airport_leave_message_radio_button);
		// The order is information, news, traffics, contacts, leave message, which is the same
		// order as the drawable arrays.
		changeBackgrounds=new RadioButton[]{airportInformationRadioButton,airportDynamicNewsRadioButton,airportTrafficsRadioButton,
				airportContactsRadioButton,airportLeaveMessageRadioButton};
		// The tab fragments are added to this manager, so they sit in the host's fragmentRoot
		// container and not inside this fragment's own view.
		fragmentManager = getFragmentManager();

		// When the view is created again, the manager still holds the tagged information fragment,
		// so this check stops a second copy and a second base entry from being added.
		if (fragmentManager.findFragmentByTag("airportInformationFragment") == null) {
			initFragment();
		}
		dealBottomButtonsClickEvent();
		return view;
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragment() {

		FragmentTransaction ft = fragmentManager.beginTransaction();
		AirportInformationFragment airportInformationFragment = new AirportInformationFragment();
		ft.add(R.id.fragmentRoot,airportInformationFragment,"airportInformationFragment");
		// Adding it to the back stack makes this the bottom entry, and
		// popAllFragmentsExceptTheBottomOne is built to keep exactly that one.
		ft.addToBackStack("airportInformationFragment");
		ft.commit();
	}

	/**
	 * 底部tab的切换事件处理
	 */
	private void dealBottomButtonsClickEvent() {

		airportInformationRadioButton.setOnClickListener(this);
		airportDynamicNewsRadioButton.setOnClickListener(this);
		airportTrafficsRadioButton.setOnClickListener(this);
		airportContactsRadioButton.setOnClickListener(this);
		airportLeaveMessageRadioButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// If the information page is already visible, the method returns early and the tab styling
		// is left as it is. Otherwise popping the upper entries reverses their hide of this
		// fragment, so it shows again.
		if ( v.equals(airportInformationRadioButton)){

			if (fragmentManager.findFragmentByTag("airportInformationFragment") != null &&
					fragmentManager.findFragmentByTag("airportInformationFragment").isVisible()){
				return ;
			}else{
				popAllFragmentsExceptTheBottomOne();
			}
		}else if (v.equals(airportDynamicNewsRadioButton)){
			// Pops and commits are queued and run in order, so the old page is removed before this
			// transaction runs. The hide is recorded in this entry, so popping it later shows the
			// information fragment again. The lookup by tag assumes initFragment has already run.
			popAllFragmentsExceptTheBottomOne();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.hide(fragmentManager.findFragmentByTag("airportInformationFragment"));
			AirportDynamicNewsFragment airportDynamicNewsFragment = new AirportDynamicNewsFragment();
			ft.add(R.id.fragmentRoot,airportDynamicNewsFragment,"airportDynamicNewsFragment");
			ft.addToBackStack("airportDynamicNewsFragment");
			ft.commit();
		}else if (v.equals(airportTrafficsRadioButton)){
			//打开另一个activity，不在此操作了
			Intent it = new Intent(getActivity(), AirportTrafficsActivity.class);
			startActivity(it);
		}else if (v.equals(airportContactsRadioButton)){
			popAllFragmentsExceptTheBottomOne();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.hide(fragmentManager.findFragmentByTag("airportInformationFragment"));
			AirportContactsFragment airportContactsFragment = new AirportContactsFragment();
			ft.add(R.id.fragmentRoot,airportContactsFragment,"airportContactsFragment");
			ft.addToBackStack("airportContactsFragment");
			ft.commit();
		}else if (v.equals(airportLeaveMessageRadioButton)){
			popAllFragmentsExceptTheBottomOne();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.hide(fragmentManager.findFragmentByTag("airportInformationFragment"));
			AirportLeaveMessageFragment airportLeaveMessageFragment = new AirportLeaveMessageFragment();
			ft.add(R.id.fragmentRoot,airportLeaveMessageFragment,"airportLeaveMessageFragment");
			ft.addToBackStack("airportLeaveMessageFragment");
			ft.commit();
		}

		changeBottomBG(v);
	}

	/**
	 * 改变底部按钮的图标灰、亮状态
	 * @param selectedView
	 */
	private void changeBottomBG(View selectedView){

		// The traffics button opens another screen, so the current tab keeps its highlight.
		if(selectedView.equals(airportTrafficsRadioButton))
			return;
		int[] drawablePressed={R.drawable.tab_airport_information_pressed,R.drawable.tab_airport_dynamic_news_pressed,
				R.drawable.tab_airport_traffics_pressed,R.drawable.tab_airport_contacts_pressed,R.drawable.tab_airport_leave_message_pressed};

		int[] drawableNormal={R.drawable.tab_airport_information_normal,R.drawable.tab_airport_dynamic_news_normal,
				R.drawable.tab_airport_traffics_normal,R.drawable.tab_airport_contacts_normal,R.drawable.tab_airport_leave_message_normal};
		RadioButton selectedRadioButton=null;
		// For example, clicking contacts (index 3) gives it white text and drawablePressed[3]. The
		// other four get a white background, the normal text color and drawableNormal[i].
		for(int i=0;i<changeBackgrounds.length;i++){
			RadioButton rb=changeBackgrounds[i];
			if(!selectedView.equals(rb)){
				rb.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				rb.setTextColor(getActivity().getResources().getColor(R.color.bottom_textview_color));
				rb.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(drawableNormal[i]), null,null);
			}else{
				selectedRadioButton=rb;
				rb.setTextColor(getActivity().getResources().getColor(R.color.white));
				rb.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(drawablePressed[i]), null,null);
			}
		}
		// selectedRadioButton is set only when selectedView is one of the five buttons, and
		// onClick is registered on those buttons alone.
		selectedRadioButton.setBackgroundResource(R.drawable.airport_bottom_pressed);
	}

	public void popAllFragmentsExceptTheBottomOne() {
		// With 3 entries, 2 pops leave the information entry. With 0 or 1 entries the count is 0
		// or less, so nothing is popped.
		int count = fragmentManager.getBackStackEntryCount() -1;
		for (int i = 0; i < count; i++) {
			fragmentManager.popBackStack();
		}
	}
}
