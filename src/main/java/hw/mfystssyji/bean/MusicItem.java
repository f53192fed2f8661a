/*
 * Serializable holder for one track's data: title, artist, image, playable path, category and
 * index ids, plus two extra text fields. frommlist builds an item from an Mlist record, and the
 * rest are plain getters and setters.
 */
package hw.mfystssyji.bean;

import hw.mfystssyji.fragment.Mlist;

import java.io.Serializable;

public class MusicItem implements Serializable {
    /**
     * Maps Mlist onto a new item: getName fills both title and arter, getDownurl becomes path and
     * getImages the image. xiangqing and guanjianzi stay null because nothing here sets them.
     */
    public static MusicItem frommlist(Mlist mlist){
        MusicItem item=new MusicItem();
        item.setImage(mlist.getImages());
        item.setArter(mlist.getName());
        item.setPath(mlist.getDownurl());
        item.setTitle(mlist.getName());
        item.setCateid(mlist.getCateid());
        item.setIndexid(mlist.getIndexid());
        return  item;
    }
    private int indexid;

    public int getIndexid() {
        return indexid;
    }

    public void setIndexid(int indexid) {
        this.indexid = indexid;
    }

    private String title;
    private String image;
    private String path;

    public String getXiangqing() {
        return xiangqing;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }

    private String xiangqing;
    private String arter;

    public String getGuanjianzi() {
        return guanjianzi;
    }

    public void setGuanjianzi(String guanjianzi) {
        this.guanjianzi = guanjianzi;
    }

    private String guanjianzi;

    public int getCateid() {
        return cateid;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    private int cateid;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArter() {
        return arter;
    }

    public void setArter(String arter) {
        this.arter = arter;
    }
}
