/*
 * Gson-bound entry of the "t" list in HealthCertificateV1, with ten string fields each filled from
 * the JSON key of the same name and left null when that key is absent. Every field is a String, so
 * a JSON number under one of these keys is read as its text rather than rejected.
 */
package es.renlarel.pass2pay2.covid.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class T
{
	@SerializedName("tg")
	@Expose
	private String tg;
	@SerializedName("tc")
	@Expose
	private String tc;
	@SerializedName("co")
	@Expose
	private String co;
	@SerializedName("is")
	@Expose
	private String is;
	@SerializedName("ma")
	@Expose
	private String ma;
	@SerializedName("tt")
	@Expose
	private String tt;
	@SerializedName("nm")
	@Expose
	private String nm;
	@SerializedName("ci")
	@Expose
	private String ci;
	@SerializedName("sc")
	@Expose
	private String sc;
	@SerializedName("tr")
	@Expose
	private String tr;

	public String getCi()
	{
		return ci;
	}

	public String getCo()
	{
		return co;
	}

	public String getIs()
	{
		return is;
	}

	public String getMa()
	{
		return ma;
	}

	public String getNm()
	{
		return nm;
	}

	public String getSc()
	{
		return sc;
	}

	public String getTc()
	{
		return tc;
	}

	public String getTg()
	{
		return tg;
	}

	public String getTr()
	{
		return tr;
	}

	public String getTt()
	{
		return tt;
	}

	public void setCi(String ci)
	{
		this.ci = ci;
	}

	public void setCo(String co)
	{
		this.co = co;
	}

	public void setIs(String is)
	{
		this.is = is;
	}

	public void setMa(String ma)
	{
		this.ma = ma;
	}

	public void setNm(String nm)
	{
		this.nm = nm;
	}

	public void setSc(String sc)
	{
		this.sc = sc;
	}

	public void setTc(String tc)
	{
		this.tc = tc;
	}

	public void setTg(String tg)
	{
		this.tg = tg;
	}

	public void setTr(String tr)
	{
		this.tr = tr;
	}

	public void setTt(String tt)
	{
		this.tt = tt;
	}

}
