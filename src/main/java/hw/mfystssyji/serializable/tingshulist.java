/*
 * Serializable data record holding fourteen String fields and one int, each exposed through a
 * getter and setter. Because every field is a String or an int, an instance can be written whole
 * with Java serialization. Values are filled either field by field through the setters or eleven
 * at once through the void method named tingshulist.
 */
package hw.mfystssyji.serializable;

import java.io.Serializable;

public class tingshulist implements Serializable {
    public int getFenye() {
        return fenye;
    }

    public void setFenye(int fenye) {
        this.fenye = fenye;
    }

    /**
     * Declared void, so this is an ordinary method that does nothing, not a constructor; objects
     * come from the implicit no-argument constructor.
     */
    public void tingshulist() {}

    private String firstfenlei;
    private String secondfenlei;
    private String threefenlei;
    private String content;
    private String dianzhan;
    private String shijian;
    private String yinpin;
    private String miaoshu;
    private String renshu;
    private String threeshijian;
    private String tupian;
    /**
     * The only int field; it defaults to 0 when never set, while the String fields default to
     * null.
     */
    private int fenye;
    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getXiangqing() {
        return xiangqing;
    }

    public void setXiangqing(String xiangqing) {
        this.xiangqing = xiangqing;
    }

    private String xiangqing;

    public String getGuanjianzi() {
        return guanjianzi;
    }

    public void setGuanjianzi(String guanjianzi) {
        this.guanjianzi = guanjianzi;
    }

    private String guanjianzi;

    /**
     * Also a void method, not a constructor: call it on an existing object to set eleven fields at
     * once, leaving fenye, position, xiangqing and guanjianzi unchanged.
     */
    public void tingshulist(String firstfenlei, String secondfenlei, String threefenlei, String content, String dianzhan,
                            String shijian, String yinpin, String miaoshu, String renshu, String threeshijian,
                            String tupian){
        // Arguments are stored as given, so a null argument clears the matching field.
        this.firstfenlei = firstfenlei;
        this.secondfenlei = secondfenlei;
        this.threefenlei = threefenlei;
        this.content = content;
        this.dianzhan = dianzhan;
        this.shijian = shijian;
        this.yinpin = yinpin;
        this.miaoshu = miaoshu;
        this.renshu = renshu;
        this.threeshijian = threeshijian;
        this.tupian = tupian;
    }

    public String getFirstfenlei() {
        return firstfenlei;
    }

    public void setFirstfenlei(String firstfenlei) {
        this.firstfenlei = firstfenlei;
    }

    public String getSecondfenlei() {
        return secondfenlei;
    }

    public void setSecondfenlei(String secondfenlei) {
        this.secondfenlei = secondfenlei;
    }

    public String getThreefenlei() {
        return threefenlei;
    }

    public void setThreefenlei(String threefenlei) {
        this.threefenlei = threefenlei;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDianzhan() {
        return dianzhan;
    }

    public void setDianzhan(String dianzhan) {
        this.dianzhan = dianzhan;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public String getYinpin() {
        return yinpin;
    }

    public void setYinpin(String yinpin) {
        this.yinpin = yinpin;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getRenshu() {
        return renshu;
    }

    public void setRenshu(String renshu) {
        this.renshu = renshu;
    }

    public String getThreeshijian() {
        return threeshijian;
    }

    public void setThreeshijian(String threeshijian) {
        this.threeshijian = threeshijian;
    }

    public String getTupian() {
        return tupian;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }
}
