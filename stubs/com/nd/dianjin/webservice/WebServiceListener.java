package com.nd.dianjin.webservice;

/** Stand-in for the DianJin points service's reply listener. */
public abstract class WebServiceListener {
	public abstract void onResponse(int status, Object result);
}
