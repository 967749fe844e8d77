package cn.selsafen.celldataking.entity;

/**
 * One title of the FAQ list.
 */
public class QuestionGroupEntity {
    private String title;

    public QuestionGroupEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
