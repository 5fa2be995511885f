/*
 * Gson-bound holder for the object under a certificate's "nam" key; its four string fields come
 * from the keys fnt, gn, fn and gnt, and any key missing from the JSON leaves its field null.
 */
package es.renlarel.pass2pay2.covid.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nam
{
	@SerializedName("fnt")
	@Expose
	private String fnt;
	@SerializedName("gn")
	@Expose
	private String gn;
	@SerializedName("fn")
	@Expose
	private String fn;
	@SerializedName("gnt")
	@Expose
	private String gnt;

	public String getFn()
	{
		return fn;
	}

	public String getFnt()
	{
		return fnt;
	}

	public String getGn()
	{
		return gn;
	}

	public String getGnt()
	{
		return gnt;
	}

	public void setFn(String fn)
	{
		this.fn = fn;
	}

	public void setFnt(String fnt)
	{
		this.fnt = fnt;
	}

	public void setGn(String gn)
	{
		this.gn = gn;
	}

	public void setGnt(String gnt)
	{
		this.gnt = gnt;
	}

}
