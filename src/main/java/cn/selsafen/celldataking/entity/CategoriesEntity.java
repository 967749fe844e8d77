package cn.selsafen.celldataking.entity;

/**
 * One category entry read from JSON, with name, type, identify and url, all strings, so any key
 * missing from the response stays null. toString joins the four values without quotes, so a null
 * shows as the word null.
 */
public class CategoriesEntity {
    private String name;
    private String type;
    private String identify;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "CategoriesEntity{" +
                "name=" + name +
                ", type=" + type +
                ", identify=" + identify +
                ", url=" + url +
                '}';
    }
}
