/*
 * Lists one directory at a time. browseTo rebuilds the adapter's three parallel lists of label,
 * icon and File, then refreshes the view. A click looks up the File at that position and either
 * browses into it or opens it with an ACTION_VIEW intent. rootDir comes from the intent extra or
 * falls back to external storage, and browseTo adds the root and parent shortcuts whenever the
 * shown directory differs from it.
 */
package com.syrotro.smartfast.android.filebrowser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 文件浏览：从 Intent 的 fileFolderPath 目录开始，列出其中的文件夹和文件。
 * 点文件夹进入，点文件用能打开它的应用打开；不在起始目录时列表前面有“返回根目录”“返回上一级”。
 */
public class FileManagerActivity extends AbstractActivity {

	/**
	 * 起始目录，也是能返回到的最上层目录
	 */
	private File rootDir;

	private TextView titleView;
	private FileListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_browser_list);
		String folderPath = getIntent().getStringExtra("fileFolderPath");
		if (folderPath == null) {
			rootDir = Environment.getExternalStorageDirectory();
		} else {
			rootDir = new File(folderPath);
		}
		titleView = (TextView) findViewById(R.id.file_browers_top_title);
		findViewById(R.id.file_browers_top_left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.lvFiles);
		adapter = new FileListAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes files directly, so the two shortcut rows at the top
				// open rootDir or the parent just like any other folder.
				File file = adapter.files.get(position);
				if (file.isDirectory()) {
					browseTo(file);
				} else {
					openFile(file);
				}
			}
		});
		browseTo(rootDir);
	}

	/**
	 * 显示目录 dir 的内容：先文件夹后文件，各自按名称排序
	 */
	private void browseTo(File dir) {
		titleView.setText(getString(R.string.current_dir) + dir.getAbsolutePath());
		adapter.clear();
		// File.equals compares abstract pathnames, so the shortcuts appear on every directory
		// below the start directory and never on the start directory itself.
		if (!dir.equals(rootDir)) {
			adapter.add(getString(R.string.root_dir), R.drawable.return_root_dir, rootDir);
			adapter.add(getString(R.string.uplevel_dir), R.drawable.return_pre_dir, dir.getParentFile());
		}
		// listFiles returns null when dir is unreadable or not a directory; the list then shows
		// only the shortcuts.
		File[] children = dir.listFiles();
		if (children != null) {
			Arrays.sort(children, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					if (f1.isDirectory() != f2.isDirectory()) {
						return f1.isDirectory() ? -1 : 1;
					}
					return f1.getName().compareToIgnoreCase(f2.getName());
				}
			});
			for (File child : children) {
				adapter.add(child.getName(),
						child.isDirectory() ? R.drawable.common_fold_icon : R.drawable.common_file_icon, child);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 按扩展名取得文件类型，交给能打开它的应用
	 */
	private void openFile(File file) {
		String name = file.getName();
		String type = null;
		// Only the text after the last dot is looked up, lower-cased, so report.PDF and
		// archive.tar.gz look up pdf and gz.
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
		}
		if (type == null) {
			// Unknown or missing extensions fall back to a wildcard type so that any activity
			// handling ACTION_VIEW for a file URI can match.
			type = "*/*";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
		}
	}

	private class FileListAdapter extends BaseAdapter {
		/**
		 * The three lists are always changed together through clear and add, so one position
		 * refers to the same row in each.
		 */
		final List<String> names = new ArrayList<String>();
		final List<Integer> icons = new ArrayList<Integer>();
		final List<File> files = new ArrayList<File>();

		void clear() {
			names.clear();
			icons.clear();
			files.clear();
		}

		void add(String name, int icon, File file) {
			names.add(name);
			icons.add(icon);
			files.add(file);
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Object getItem(int position) {
			return files.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused when convertView is given. Icon and name are set every time so a
			// recycled row shows no stale data.
			if (convertView == null) {
				convertView = View.inflate(FileManagerActivity.this, R.layout.file_browser_list_item, null);
			}
			((ImageView) convertView.findViewById(R.id.ivIcon)).setImageResource(icons.get(position));
			((TextView) convertView.findViewById(R.id.tvFileName)).setText(names.get(position));
			return convertView;
		}
	}
}
