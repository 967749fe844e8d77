package cn.selsafen.celldataking.entity;

/**
 * One content of the FAQ list.
 */
public class QuestionChildEntity {
    private String content;

    public QuestionChildEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
