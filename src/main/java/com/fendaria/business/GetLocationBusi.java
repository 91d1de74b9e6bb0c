/*
 * Builds a cell-tower location request from the phone's serving and neighbouring cells and posts
 * it as JSON to Google's location endpoint, with GetLocaionParse reading the reply. setActivity
 * must be called first, because both isCanExecute and iExecute get the TelephonyManager through
 * it. isCanExecute performs the same reads as iExecute without sending anything and returns false
 * for a missing activity or an unknown cell type. iExecute fills buffer and domain and then calls
 * the base iExecute, which runs the empty prepare and starts the task.
 */
package com.fendaria.business;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.fendaria.myinterface.UiCallBack;
import com.fendaria.parse.GetLocaionParse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationBusi extends BaseBusi {
	/**
	 * Used only to obtain the telephony system service.
	 */
	Activity act;

	public GetLocationBusi(UiCallBack bcb) {
		super(bcb, GetLocaionParse.class);
	}

	public void setActivity(Activity act) {
		this.act = act;
	}

	/**
	 * Unlike iExecute, it has no try/catch, so an exception from these reads reaches the caller.
	 */
	public boolean isCanExecute() {
		if (act == null) {
			Log.i("iExecute", "activity is null");

			return false;
		}
		/* 获取TelephonyManager对象 */
		TelephonyManager tManager = (TelephonyManager) act
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The first three characters are taken as MCC and the rest as MNC; for example, "31026"
		// splits into "310" and "26".
		String operator = tManager.getNetworkOperator();
		/* 获取基站信息 */
		CellLocation cellLocation = tManager.getCellLocation();
		// The values are only read; a malformed operator code throws here
		if (cellLocation instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
			gsmCellLocation.getCid();
			gsmCellLocation.getLac();
			operator.substring(0, 3);
			operator.substring(3);
		} else if (cellLocation instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
			cdmaCellLocation.getBaseStationId();
			cdmaCellLocation.getNetworkId();
			operator.substring(0, 3);
			String.valueOf(cdmaCellLocation.getSystemId());
		} else {
			Log.i("iExecute", "CellLocation is unknow type");
			return false;
		}
		return true;
	}

	@Override
	public void iExecute() {
		try {
			if (act == null) {
				Log.i("iExecute", "activity is null");
				return;
			}
			// type 0 means GSM and 1 means CDMA; it picks which JSON body builder is used below.
			int LAC = 0, CellID = 0, type = 0;
			String MCC, MNC;
			/* 获取TelephonyManager对象 */
			TelephonyManager tManager = (TelephonyManager) act
					.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tManager.getNetworkOperator();
			/* 获取基站信息 */
			CellLocation cellLocation = tManager.getCellLocation();
			if (cellLocation instanceof GsmCellLocation) {
				GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
				CellID = gsmCellLocation.getCid();
				LAC = gsmCellLocation.getLac();
				MCC = operator.substring(0, 3);
				MNC = operator.substring(3);
			} else if (cellLocation instanceof CdmaCellLocation) {
				// For CDMA, the base station id is sent as cell_id, the network id as
				// location_area_code, and the system id as the network code.
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
				CellID = cdmaCellLocation.getBaseStationId();
				LAC = cdmaCellLocation.getNetworkId();

				MCC = operator.substring(0, 3);
				MNC = String.valueOf(cdmaCellLocation.getSystemId());
				type = 1;
			} else {
				Log.i("iExecute", "CellLocation is unknow type");
				return;
			}

			// format the request to Google Service
			JSONObject cellTower = new JSONObject();
			try {
				cellTower.put("cell_id", CellID);
				cellTower.put("location_area_code", LAC);
				cellTower.put("mobile_country_code", MCC);
				cellTower.put("mobile_network_code", MNC);
			} catch (JSONException e) {
				android.util.Log.e("requestNetworkLocation",
						"JSONObject put failed", e);
			}

			JSONArray all_celltowers = new JSONArray();
			all_celltowers.put(cellTower);

			// Neighbouring cells carry only a cid and a lac here, so they reuse the serving cell's
			// MCC and MNC.
			for (NeighboringCellInfo neighboringCell : tManager
					.getNeighboringCellInfo()) {
				cellTower = new JSONObject();
				try {
					cellTower.put("cell_id", neighboringCell.getCid());
					cellTower.put("location_area_code", neighboringCell.getLac());
					cellTower.put("mobile_country_code", MCC);
					cellTower.put("mobile_network_code", MNC);
				} catch (JSONException e) {
					android.util.Log.e("JSONException", "JSONObject put failed");
				}
				all_celltowers.put(cellTower);
			}

			// The GSM body holds version, host and towers; the CDMA body adds home codes, radio
			// type, an address request and a language.
			JSONObject rJO = null;
			if (type == 0) {
				rJO = createJSONObject("cell_towers", all_celltowers);
			} else {
				rJO = createCDMAJSONObject("cell_towers", all_celltowers, MCC, MNC);
			}

			// The base class sends this buffer as the request body; getBytes uses the platform
			// default charset.
			this.buffer = rJO.toString().getBytes();

			// send request to google location server
			this.domain = "https://www.google.com/loc/json";
			super.iExecute();
		} catch (Exception e) {
			android.util.Log.d("Exception", "request GsmCellLocation failed,"
					+ "reason:" + e.getMessage());
		}
	}

	/**
	 * The celltowers argument is the key under which the tower array is stored.
	 */
	private JSONObject createJSONObject(String celltowers,
			JSONArray all_celltowers) {
		JSONObject rJO = new JSONObject();
		try {
			rJO.put("version", "1.1.0");
			rJO.put("host", "maps.google.com");
			rJO.put(celltowers, all_celltowers);
		} catch (JSONException e) {
			android.util.Log.e("JSONException", "JSONObject put failed");
		}

		return rJO;
	}
	
	private JSONObject createCDMAJSONObject(String celltowers,
			JSONArray all_celltowers, String mobileCountryCode, String mobileNetworkCode) {
		JSONObject rJO = new JSONObject();
		try {
			rJO.put("version", "1.1.0");
			rJO.put("host", "maps.google.com");
			rJO.put("home_mobile_country_code", mobileCountryCode);
			rJO.put("home_mobile_network_code", mobileNetworkCode);
			rJO.put("radio_type", "cdma");
			rJO.put("request_address", true);
			// The address language is chosen from the country code: "460" gives zh_CN and anything
			// else gives en_US.
			if ("460".equals(mobileCountryCode)) {
				rJO.put("address_language", "zh_CN");
			} else {
				rJO.put("address_language", "en_US");
			}
			rJO.put(celltowers, all_celltowers);
		} catch (JSONException e) {
			android.util.Log.e("createCDMAJSONObject>JSONException", "JSONObject put failed");
		}

		return rJO;
	}

	/**
	 * Left empty because iExecute sets buffer and domain itself before calling the base iExecute.
	 */
	@Override
	protected void prepare() {
	}
}
