/*
 * Holds a certificate document bound by Gson: each field takes the JSON key named in its
 * annotation, with nam as a Nam object and v, t and r as lists of V, T and R entries. The three
 * is…Certificate checks read those lists through their getters and test each one on its own, so
 * one document can answer true to more than one.
 */
package es.renlarel.pass2pay2.covid.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthCertificateV1
{
	@SerializedName("ver")
	@Expose
	private String ver;
	@SerializedName("nam")
	@Expose
	private Nam nam;
	@SerializedName("dob")
	@Expose
	private String dob;
	@SerializedName("v")
	@Expose
	private List<V> v = null;
	@SerializedName("t")
	@Expose
	private List<T> t = null;
	@SerializedName("r")
	@Expose
	private List<R> r = null;

	public String getDob()
	{
		return dob;
	}

	public Nam getNam()
	{
		return nam;
	}

	public List<R> getR()
	{
		return r;
	}

	public List<T> getT()
	{
		return t;
	}

	public List<V> getV()
	{
		return v;
	}

	public String getVer()
	{
		return ver;
	}

	/**
	 * False both when the "r" key was absent, leaving the list null, and when it held an empty
	 * array; size() is only reached after the null check passes.
	 */
	public boolean isRecoverCertificate()
	{
		return getR() != null && getR().size() > 0;
	}

	public boolean isTestCertificate()
	{
		return getT() != null && getT().size() > 0;
	}

	public boolean isVacinationCertificate()
	{
		return getV() != null && getV().size() > 0;
	}

	public void setDob(String dob)
	{
		this.dob = dob;
	}

	public void setNam(Nam nam)
	{
		this.nam = nam;
	}

	public void setR(List<R> r)
	{
		this.r = r;
	}

	public void setT(List<T> t)
	{
		this.t = t;
	}

	public void setV(List<V> v)
	{
		this.v = v;
	}

	public void setVer(String ver)
	{
		this.ver = ver;
	}

}
