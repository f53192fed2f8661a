/*
 * Serializable bean with four int fields (fenlei, wcategory, cateid, indexid) and three Strings
 * (download URL, images, name). Each field has a getter and setter named without the m prefix.
 * Since every field is an int or a String, an instance can be put in an Intent extra or Bundle as
 * a Serializable.
 */
package hw.mfystssyji.fragment;

import java.io.Serializable;

public class Mlist implements Serializable{
	private int mfenlei;
	private int mwcategory;
	private String mdownurl;
	private String mimages;
	private String mname;
	private int mcateid;
	private int mindexid;
	
	public Mlist() {
		super();
	}

	/**
	 * Arguments start with indexid rather than following field order, so callers pass the index
	 * first and the cate id last.
	 */
	public Mlist(int mindexid,int mfenlei,int mwcategory,String mdownurl,String mimages,String mname,int mcateid) {
		super();
		this.mindexid=mindexid;
		this.mfenlei=mfenlei;
		this.mwcategory=mwcategory;
		this.mdownurl=mdownurl;
		this.mimages=mimages;
		this.mname=mname;
		this.mcateid=mcateid;
	}

	public int getFenlei() {
		return mfenlei;
	}

	public void setFenlei(int fenlei) {
		this.mfenlei = fenlei;
	}

	public int getWcategory() {
		return mwcategory;
	}

	public void setWcategory(int wcategory) {
		this.mwcategory = wcategory;
	}

	public String getDownurl() {
		return mdownurl;
	}

	public void setDownurl(String downurl) {
		this.mdownurl = downurl;
	}

	public String getImages() {
		return mimages;
	}

	public void setImages(String images) {
		this.mimages = images;
	}

	public int getCateid() {
		return mcateid;
	}

	public void setCateid(int cateid) {
		this.mcateid = cateid;
	}

	public String getName() {
		return mname;
	}

	public void setName(String name) {
		this.mname = name;
	}

	public int getIndexid() {
		return mindexid;
	}

	public void setIndexid(int indexid) {
		this.mindexid = indexid;
	}



}
