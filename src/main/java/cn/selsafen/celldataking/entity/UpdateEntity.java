/*
 * Describes an available app version: a numeric version code, a display name, a change
 * description, a download link and whether the update is forced. It is a plain holder with a
 * getter and setter per field and a toString over all five.
 */
package cn.selsafen.celldataking.entity;

public class UpdateEntity {
    /**
     * versioncode is a long, so codes past the int range still fit; it reads 0 when never set.
     */
    private long versioncode;
    private String versionname;
    private String updatedesc;
    private String link;
    /**
     * forceupdate defaults to false unless a setter runs.
     */
    private boolean forceupdate;

    public long getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(long versioncode) {
        this.versioncode = versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getUpdatedesc() {
        return updatedesc;
    }

    public void setUpdatedesc(String updatedesc) {
        this.updatedesc = updatedesc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isForceupdate() {
        return forceupdate;
    }

    public void setForceupdate(boolean forceupdate) {
        this.forceupdate = forceupdate;
    }

    @Override
    public String toString() {
        return "UpdateEntity{" +
                "versioncode=" + versioncode +
                ", versionname=" + versionname +
                ", updatedesc=" + updatedesc +
                ", link=" + link +
                ", forceupdate=" + forceupdate +
                '}';
    }
}
