package es.renlarel.pass2pay2.covid.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class R
{
	@SerializedName("tg")
	@Expose
	private String tg;
	@SerializedName("co")
	@Expose
	private String co;
	@SerializedName("fr")
	@Expose
	private String fr;
	@SerializedName("is")
	@Expose
	private String is;
	@SerializedName("df")
	@Expose
	private String df;
	@SerializedName("du")
	@Expose
	private String du;
	@SerializedName("ci")
	@Expose
	private String ci;

	public String getCi()
	{
		return ci;
	}

	public String getCo()
	{
		return co;
	}

	public String getDf()
	{
		return df;
	}

	public String getDu()
	{
		return du;
	}

	public String getFr()
	{
		return fr;
	}

	public String getIs()
	{
		return is;
	}

	public String getTg()
	{
		return tg;
	}

	public void setCi(String ci)
	{
		this.ci = ci;
	}

	public void setCo(String co)
	{
		this.co = co;
	}

	public void setDf(String df)
	{
		this.df = df;
	}

	public void setDu(String du)
	{
		this.du = du;
	}

	public void setFr(String fr)
	{
		this.fr = fr;
	}

	public void setIs(String is)
	{
		this.is = is;
	}

	public void setTg(String tg)
	{
		this.tg = tg;
	}

}
