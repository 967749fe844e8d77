/*
 * Gson fills this model from one feed page: a paging cursor and a list of items. Each item carries
 * text, pictures, a layout id, an optional app and lists of URLs to report events to. Nested
 * static classes mirror the JSON nesting, so the field names, underscores included, are the keys
 * that must match the server. FeedBody reuses the cursor shape for the next request, and toString
 * prints the whole tree, lists included, through the nested toString methods.
 */
package cn.selsafen.celldataking.entity;

import java.util.List;

public class NewsEntity {
    /**
     * Null when the response has no access_tokens key, so check it before reading the window for
     * the next page.
     */
    private AccessTokensBean access_tokens;
    /**
     * Null rather than empty when the key is absent, so any loop over it needs a null check first.
     */
    private List<AdsBean> ads;

    public AccessTokensBean getAccess_tokens() {
        return access_tokens;
    }

    public void setAccess_tokens(AccessTokensBean access_tokens) {
        this.access_tokens = access_tokens;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    @Override
    public String toString() {
        return "NewsEntity{" +
                "access_tokens=" + access_tokens +
                ", ads=" + ads +
                '}';
    }

    /**
     * The paging cursor of the feed; FeedBody sends the same shape back.
     */
    public static class AccessTokensBean {
        /**
         * The only cursor field; its name is the JSON key and is used as it stands.
         */
        private JinritoutiaofeedBean jinritoutiaofeed;

        public JinritoutiaofeedBean getJinritoutiaofeed() {
            return jinritoutiaofeed;
        }

        public void setJinritoutiaofeed(JinritoutiaofeedBean jinritoutiaofeed) {
            this.jinritoutiaofeed = jinritoutiaofeed;
        }

        @Override
        public String toString() {
            return "AccessTokensBean{" +
                    "jinritoutiaofeed=" + jinritoutiaofeed +
                    '}';
        }

        /**
         * The feed's paging window in epoch seconds, and whether older items remain.
         */
        public static class JinritoutiaofeedBean {
            /**
             * Both bounds read as 0 when their key is missing. A caller copying them into FeedBody
             * would then send 0.
             */
            private long min_behot_time;
            private long max_behot_time;
            /**
             * A primitive, so an absent has_more reads as false, the same as the server saying
             * there are no more items.
             */
            private boolean has_more;

            public long getMin_behot_time() {
                return min_behot_time;
            }

            public void setMin_behot_time(long min_behot_time) {
                this.min_behot_time = min_behot_time;
            }

            public long getMax_behot_time() {
                return max_behot_time;
            }

            public void setMax_behot_time(long max_behot_time) {
                this.max_behot_time = max_behot_time;
            }

            public boolean isHas_more() {
                return has_more;
            }

            public void setHas_more(boolean has_more) {
                this.has_more = has_more;
            }

            @Override
            public String toString() {
                return "JinritoutiaofeedBean{" +
                        "min_behot_time=" + min_behot_time +
                        ", max_behot_time=" + max_behot_time +
                        ", has_more=" + has_more +
                        '}';
            }
        }
    }

    /**
     * One feed item: an article when adID is empty, an ad otherwise. The lists hold the report URLs to call on each event.
     */
    public static class AdsBean {
        /**
         * Gson leaves this null when the key is missing. A test written only as isEmpty would
         * throw for such an item, so the article-or-ad check must cover null as well as empty.
         */
        private String adID;
        /**
         * title, text, content, source and label are plain strings, and any of them the server
         * leaves out stays null.
         */
        private String title;
        private String text;
        private String content;
        private String source;
        private String label;
        /**
         * Two click targets held side by side; this object does not choose between them.
         */
        private String curl;
        private String deeplink;
        /**
         * A missing clicktype reads as 0, not 2, so a check for 2 does not treat such an item as
         * an app download.
         */
        private int clicktype;
        /**
         * A per-item time that reads as 0 when absent.
         */
        private long behot_time;
        private int comment_count;
        /**
         * False unless the JSON has a look key; setLook changes it after the item is built.
         */
        private boolean look;
        /**
         * template and apk_info may each be null, so reading template's id or the app's name needs
         * a check first.
         */
        private TemplateBean template;
        private ApkInfoBean apk_info;
        /**
         * The pictures in JSON order. The list is null when absent and may be empty when present,
         * so a layout that shows a picture must check both.
         */
        private List<MaterialsBean> materials;
        /**
         * Each list pairs with the event its name gives. Any list may be null or empty, so code
         * that calls the URLs must handle both cases for every list.
         */
        private List<String> views;
        private List<String> clicks;
        private List<String> check_deeplinks;
        private List<String> check_downloads;
        private List<String> check_downloadeds;
        private List<String> check_installs;
        private List<String> check_installeds;
        private List<String> check_activations;

        public String getAdID() {
            return adID;
        }

        public void setAdID(String adID) {
            this.adID = adID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCurl() {
            return curl;
        }

        public void setCurl(String curl) {
            this.curl = curl;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public int getClicktype() {
            return clicktype;
        }

        public void setClicktype(int clicktype) {
            this.clicktype = clicktype;
        }

        public long getBehot_time() {
            return behot_time;
        }

        public void setBehot_time(long behot_time) {
            this.behot_time = behot_time;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public boolean isLook() {
            return look;
        }

        public void setLook(boolean look) {
            this.look = look;
        }

        public TemplateBean getTemplate() {
            return template;
        }

        public void setTemplate(TemplateBean template) {
            this.template = template;
        }

        public ApkInfoBean getApk_info() {
            return apk_info;
        }

        public void setApk_info(ApkInfoBean apk_info) {
            this.apk_info = apk_info;
        }

        public List<MaterialsBean> getMaterials() {
            return materials;
        }

        public void setMaterials(List<MaterialsBean> materials) {
            this.materials = materials;
        }

        public List<String> getViews() {
            return views;
        }

        public void setViews(List<String> views) {
            this.views = views;
        }

        public List<String> getClicks() {
            return clicks;
        }

        public void setClicks(List<String> clicks) {
            this.clicks = clicks;
        }

        public List<String> getCheck_deeplinks() {
            return check_deeplinks;
        }

        public void setCheck_deeplinks(List<String> check_deeplinks) {
            this.check_deeplinks = check_deeplinks;
        }

        public List<String> getCheck_downloads() {
            return check_downloads;
        }

        public void setCheck_downloads(List<String> check_downloads) {
            this.check_downloads = check_downloads;
        }

        public List<String> getCheck_downloadeds() {
            return check_downloadeds;
        }

        public void setCheck_downloadeds(List<String> check_downloadeds) {
            this.check_downloadeds = check_downloadeds;
        }

        public List<String> getCheck_installs() {
            return check_installs;
        }

        public void setCheck_installs(List<String> check_installs) {
            this.check_installs = check_installs;
        }

        public List<String> getCheck_installeds() {
            return check_installeds;
        }

        public void setCheck_installeds(List<String> check_installeds) {
            this.check_installeds = check_installeds;
        }

        public List<String> getCheck_activations() {
            return check_activations;
        }

        public void setCheck_activations(List<String> check_activations) {
            this.check_activations = check_activations;
        }

        @Override
        public String toString() {
            // Prints every field and prints the lists through List.toString, so an item with many
            // URLs makes one very long log line.
            return "AdsBean{" +
                    "adID=" + adID +
                    ", title=" + title +
                    ", text=" + text +
                    ", content=" + content +
                    ", source=" + source +
                    ", label=" + label +
                    ", curl=" + curl +
                    ", deeplink=" + deeplink +
                    ", clicktype=" + clicktype +
                    ", behot_time=" + behot_time +
                    ", comment_count=" + comment_count +
                    ", look=" + look +
                    ", template=" + template +
                    ", apk_info=" + apk_info +
                    ", materials=" + materials +
                    ", views=" + views +
                    ", clicks=" + clicks +
                    ", check_deeplinks=" + check_deeplinks +
                    ", check_downloads=" + check_downloads +
                    ", check_downloadeds=" + check_downloadeds +
                    ", check_installs=" + check_installs +
                    ", check_installeds=" + check_installeds +
                    ", check_activations=" + check_activations +
                    '}';
        }

        /**
         * The layout of the item: LockFeedsRich, LockFeedsIcon or LockFeedsMulti.
         */
        public static class TemplateBean {
            /**
             * The layout id. No set of values is checked here, so an unknown id passes through
             * unchanged.
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public String toString() {
                return "TemplateBean{" +
                        "id=" + id +
                        '}';
            }
        }

        /**
         * One picture of the item.
         */
        public static class MaterialsBean {
            /**
             * The picture URL; null if the material has no url key.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "MaterialsBean{" +
                        "url=" + url +
                        '}';
            }
        }

        /**
         * The app an ad of click type 2 downloads.
         */
        public static class ApkInfoBean {
            /**
             * The app's name and the only field of this object; null when the key is absent.
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "ApkInfoBean{" +
                        "name=" + name +
                        '}';
            }
        }
    }
}
