/*
 * Lets the user pick a city for a flight query. onCreate wires up the list, the filter box and a
 * Handler, then asks AirInfoBC, through AccessServerBCProxy, for the city list. The reply arrives
 * in handleMessage, which turns it into sorted City objects held in allCities. Each edit of the
 * filter text, and the load itself, push the result of filter into CityAdapter, which draws a
 * letter header above the first city of each group. Tapping a row returns that city's name to the
 * caller and finishes.
 */
package com.syrotro.omc.airport.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.bc.AirInfoBC;
import com.syrotro.omc.airport.android.bc.IAirInfoBC;
import com.syrotro.omc.airport.android.util.AirportDataLoadExceptionDisposeUtil;
import com.syrotro.omc.airport.model.AirCityName;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 航班查询选择城市：城市按拼音排序、按首字母分组，可按名称、全拼或拼音首字母过滤。
 * 选中后以结果码1返回，城市名在"toCity"中。
 */
public class QuickSearchActivity extends Activity implements View.OnClickListener {

	/** 航线方向：1 珠海出发(选到达城市)，2 到达珠海(选出发城市) */
	private static final String INTENT_FLIGHT_ORIENTATION_KEY = "flight_orientation";
	/**
	 * Used as the orientation when the starting intent carries no flight_orientation extra.
	 */
	private static final int ZHUHAI_DEPARTURE = 1;
	/** 完成选择城市结果码 */
	private static final int RESULT_CODE_BASE = 1;
	/**
	 * The what code that ties the asynchronous city-list reply to this request; handleMessage
	 * ignores any other code.
	 */
	private static final int GET_CITY_LIST_CODE = 1001;

	private Button leftButton;
	private EditText filterEditText;
	private CityAdapter adapter;
	/** 全部城市，已排序 */
	private List<City> allCities = new ArrayList<City>();
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_quick_search_main);
		// With the extra missing this is 1, so the title asks for a destination. Any other value,
		// 2 included, shows the departure caption.
		int orientation = getIntent().getIntExtra(INTENT_FLIGHT_ORIENTATION_KEY, ZHUHAI_DEPARTURE);
		((TextView) findViewById(R.id.titletext)).setText(orientation == ZHUHAI_DEPARTURE
				? R.string.airport_flight_query_destination_caption : R.string.airport_flight_query_departure_caption);
		leftButton = (Button) findViewById(R.id.leftbutton);
		leftButton.setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.country_lvcountry);
		adapter = new CityAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// position indexes the adapter's current list, which may be filtered, not
				// allCities.
				data.putExtra("toCity", adapter.getItem(position).name);
				// Returns result code 1 rather than RESULT_OK (-1), so the caller has to test for
				// this code.
				setResult(RESULT_CODE_BASE, data);
				finish();
			}
		});
		filterEditText = (EditText) findViewById(R.id.filter_edit);
		filterEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit refilters from the full sorted list, so deleting characters widens the
				// result again.
				adapter.setCities(filter(s.toString()));
			}
		});
		// The handler must exist before the request below, because it is passed in to receive the
		// reply.
		initHandler();
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		IAirInfoBC airInfoBC = (IAirInfoBC) proxy.getProxyInstance(new AirInfoBC());
		// The request is asynchronous, so the list stays empty until the reply message is handled.
		airInfoBC.getCityList(handler, GET_CITY_LIST_CODE);
	}

	private void initHandler() {
		// The Handler is created on the UI thread during onCreate, so handleMessage runs there and
		// may touch views.
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == GET_CITY_LIST_CODE) {
					Map<String, Object> result = (Map<String, Object>) msg.obj;
					// The reply map holds the list under resultValue. A null list means the load
					// failed, and the whole map goes to the error handler.
					List<AirCityName> list = (List<AirCityName>) result.get("resultValue");
					if (list != null) {
						allCities = sort(list);
						// Applies any text typed while the list was loading, so an early filter is
						// not lost.
						adapter.setCities(filter(filterEditText.getText().toString()));
					} else {
						AirportDataLoadExceptionDisposeUtil.disposeLoadException(QuickSearchActivity.this, result);
					}
				}
			}
		};
	}

	/**
	 * 按全拼排序，首字母不是a~z的归入"#"并排在最后
	 */
	static List<City> sort(List<AirCityName> cityNames) {
		// Null and blank names are dropped, and the rest are trimmed before their pinyin is
		// computed.
		List<City> cities = new ArrayList<City>();
		for (AirCityName cityName : cityNames) {
			if (cityName.getCityName() != null && cityName.getCityName().trim().length() > 0) {
				cities.add(new City(cityName.getCityName().trim()));
			}
		}
		Collections.sort(cities, new Comparator<City>() {
			@Override
			public int compare(City a, City b) {
				// The group decides only when exactly one side is in group #. Letters B and # put
				// B first; B against C, or # against #, falls through to pinyin order. Each letter
				// group therefore stays contiguous, which the adapter's headers rely on.
				if (!a.letter.equals(b.letter) && ("#".equals(a.letter) || "#".equals(b.letter))) {
					return "#".equals(a.letter) ? 1 : -1;
				}
				// Plain String compareTo, so the order follows the char values of the pinyin.
				return a.pinyin.compareTo(b.pinyin);
			}
		});
		return cities;
	}

	/**
	 * 名称包含关键字，或全拼、拼音首字母以关键字开头(不分大小写)的城市；关键字为空时全部
	 */
	List<City> filter(String key) {
		// key must not be null; the EditText always supplies a string.
		String k = key.trim().toLowerCase();
		if (k.length() == 0) {
			// Returns the shared allCities list itself, not a copy. This is harmless because
			// allCities is replaced when the list loads, never changed in place.
			return allCities;
		}
		List<City> result = new ArrayList<City>();
		// Walking the sorted list keeps the results in order, so the group headers stay correct
		// after filtering.
		for (City city : allCities) {
			// The name is matched anywhere, while the full pinyin and the initials must match at
			// the start. For example, key bj matches a city whose headChars begin with bj even if
			// its name and full pinyin do not.
			if (city.name.contains(k) || city.pinyin.startsWith(k) || city.headChars.startsWith(k)) {
				result.add(city);
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener.
		if (v.equals(leftButton)) {
			finish();
		}
	}

	/** 城市及其拼音 */
	static class City {
		final String name;
		final String pinyin;
		final String headChars;
		/** 分组字母A~Z或# */
		final String letter;

		City(String name) {
			this.name = name;
			// Pinyin is computed once per city at load time, so sorting and filtering do no
			// conversion.
			this.pinyin = PinyinUtil.getPinYin(name);
			this.headChars = PinyinUtil.getPinYinHeadChar(name);
			// Empty pinyin falls back to #. A first char outside lowercase a to z, such as a digit
			// or a capital, also gives #. Pinyin beijing gives B.
			char first = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
			this.letter = first >= 'a' && first <= 'z' ? String.valueOf(Character.toUpperCase(first)) : "#";
		}
	}

	/** 城市列表，每组字母的第一行显示字母 */
	private class CityAdapter extends BaseAdapter {
		private List<City> cities = new ArrayList<City>();

		void setCities(List<City> cities) {
			this.cities = cities;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public City getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A reused convertView keeps its old contents, so every field below is set on each
				// bind.
				convertView = LayoutInflater.from(QuickSearchActivity.this).inflate(R.layout.airport_quick_search_item, null);
			}
			City city = cities.get(position);
			TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
			// The header shows at position 0 or when the letter differs from the row above. Rows
			// with letters A, A, B show headers on rows 0 and 2.
			boolean firstOfGroup = position == 0 || !cities.get(position - 1).letter.equals(city.letter);
			catalog.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
			// The letter is set even while the header is hidden, so a reused row never shows a
			// stale letter.
			catalog.setText(city.letter);
			((TextView) convertView.findViewById(R.id.title)).setText(city.name);
			return convertView;
		}
	}
}
