/*
 * Holds an event's optional revenue amount, currency and JSON payload. The constructors go through
 * the setRevenue overloads, which validate before they assign, and setData takes either JSON
 * directly or a Bundle converted key by key.
 */
package com.lorredex.push;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

import core.JsonValues;
import core.Logger;

public class ChabokEvent {

	public Double revenue;
	public String currency;

	public JSONObject data;

	/**
	 * Rejects null and negative amounts and logs why; zero passes, so setRevenue(0) is stored.
	 */
	private boolean checkRevenue(Double revenue) {
		if(revenue == null) {
			Logger.e(Logger.TAG, "Amount is null");
			return false;
		}

		if (revenue < 0) {
			Logger.e(Logger.TAG, "Invalid amount "+revenue);
			return false;
		}

		return true;
	}

	private boolean checkCurrency(String currency) {
		if(currency == null) {
			Logger.e(Logger.TAG, "Currency must be set with revenue");
			return false;
		}

		if(currency.equals("")) {
			Logger.e(Logger.TAG, "Currency is empty");
			return false;
		}
		return true;
	}


	public void setData(JSONObject data) {
		this.data = data;
	}

	public void setRevenue(double revenue) {
		if(!checkRevenue(revenue)) {
			return;
		}
		this.revenue = revenue;
	}

	public ChabokEvent(double revenue) {
		setRevenue(revenue);
	}

	/**
	 * A null Bundle leaves the current data untouched; otherwise data is replaced, not merged, and
	 * a key whose put fails is skipped while the other keys are kept.
	 */
	public void setData(Bundle data) {
		if(data == null)
			return;

		JSONObject json = new JSONObject();
		Set<String> keys = data.keySet();
		for (String key : keys) {
			try {
				json.put(key, JsonValues.wrap(data.get(key)));
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
		this.data = json;
	}

	/**
	 * Both checks run before either field is assigned, so setRevenue(10, "") leaves revenue and
	 * currency as they were.
	 */
	public void setRevenue(double revenue, String currency) {
		if(!checkRevenue(revenue)) {
			return;
		}

		if(!checkCurrency(currency)) {
			return;
		}
		this.revenue = revenue;
		this.currency = currency;
	}

	public ChabokEvent(double revenue, String currency) {
		setRevenue(revenue, currency);
	}
}
