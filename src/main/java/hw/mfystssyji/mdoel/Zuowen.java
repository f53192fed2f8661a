/*
 * Serializable data holder with six String properties, each read and written through a plain
 * getter and setter with no checks. Any field stays null until it is set, and Serializable lets a
 * whole object go into an Intent extra or Bundle.
 */
package hw.mfystssyji.mdoel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * fields changes it.
 */
public class Zuowen implements Serializable {
    private String biaoti;
    private String fenlei;
    private String zishu;
    private String zuowen;
    private String nianji;
    private String content;

    public String getBiaoti() {
        return biaoti;
    }

    public void setBiaoti(String biaoti) {
        this.biaoti = biaoti;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getZishu() {
        return zishu;
    }

    public void setZishu(String zishu) {
        this.zishu = zishu;
    }

    public String getZuowen() {
        return zuowen;
    }

    public void setZuowen(String zuowen) {
        this.zuowen = zuowen;
    }

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
