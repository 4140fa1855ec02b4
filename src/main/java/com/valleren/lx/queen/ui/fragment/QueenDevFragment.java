/*
 * Debug page for server-side development that shows the current web server address. The
 * clear-resources row gets a click listener that asks for confirmation first. The export row is
 * wired to this fragment only in debug mode, and a click there starts an ExportDatabaseTask.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.ui.me.ExportDatabaseTask;

/**
 * 国度服务端开发调试页
 */
public class QueenDevFragment extends TemplateAbstractFragment implements
		View.OnClickListener {

	private TextView serverAddressText;

	private TextView clearResText;

	private TextView exportDbText;

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_dev_fragment;
	}

	@Override
	protected void initView(View view) {
		serverAddressText = (TextView) view
				.findViewById(ServantIds.queen_server_address);
		// 显示当前服务器地址
		serverAddressText.setText("当前服务器地址：" + ServerConfig.getWebServerIp());

		clearResText = (TextView) view.findViewById(ServantIds.queen_clear_res);
		exportDbText = (TextView) view.findViewById(ServantIds.export_db);

		clearResText.setOnClickListener(new QueenDevConfirmClickListener(this));
		if (ServerConfig.isDebugMode()) {
			// Only this row has the fragment as its click listener, so onClick needs no view
			// check.
			view.findViewById(ServantIds.export_db).setOnClickListener(QueenDevFragment.this);
		}
	}

	@Override
	public void onClick(View v) {
		// Each click starts a new export task.
		new ExportDatabaseTask().execute();
	}
}
