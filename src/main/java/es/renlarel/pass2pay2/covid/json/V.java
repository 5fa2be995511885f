/*
 * Gson-bound entry of the "v" list in HealthCertificateV1, mixing eight string fields with two
 * Integer fields, dn and sd, each filled from the JSON key named in its annotation.
 */
package es.renlarel.pass2pay2.covid.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class V
{
	@SerializedName("tg")
	@Expose
	private String tg;
	@SerializedName("vp")
	@Expose
	private String vp;
	@SerializedName("ci")
	@Expose
	private String ci;
	@SerializedName("co")
	@Expose
	private String co;
	@SerializedName("ma")
	@Expose
	private String ma;
	@SerializedName("mp")
	@Expose
	private String mp;
	@SerializedName("is")
	@Expose
	private String is;
	@SerializedName("dt")
	@Expose
	private String dt;
	/**
	 * Boxed Integer rather than int, so a missing "dn" key leaves null instead of 0; unboxing it
	 * for arithmetic then throws NullPointerException, and == between two Integers compares
	 * references.
	 */
	@SerializedName("dn")
	@Expose
	private Integer dn;
	/**
	 * Like dn, null when "sd" is absent; a JSON value here that is not a whole number makes Gson
	 * fail the parse with an exception instead of truncating it.
	 */
	@SerializedName("sd")
	@Expose
	private Integer sd;

	public String getCi()
	{
		return ci;
	}

	public String getCo()
	{
		return co;
	}

	public Integer getDn()
	{
		return dn;
	}

	public String getDt()
	{
		return dt;
	}

	public String getIs()
	{
		return is;
	}

	public String getMa()
	{
		return ma;
	}

	public String getMp()
	{
		return mp;
	}

	public Integer getSd()
	{
		return sd;
	}

	public String getTg()
	{
		return tg;
	}

	public String getVp()
	{
		return vp;
	}

	public void setCi(String ci)
	{
		this.ci = ci;
	}

	public void setCo(String co)
	{
		this.co = co;
	}

	public void setDn(Integer dn)
	{
		this.dn = dn;
	}

	public void setDt(String dt)
	{
		this.dt = dt;
	}

	public void setIs(String is)
	{
		this.is = is;
	}

	public void setMa(String ma)
	{
		this.ma = ma;
	}

	public void setMp(String mp)
	{
		this.mp = mp;
	}

	public void setSd(Integer sd)
	{
		this.sd = sd;
	}

	public void setTg(String tg)
	{
		this.tg = tg;
	}

	public void setVp(String vp)
	{
		this.vp = vp;
	}

}
