package com.evridor.search.external;

/** The body of an answer from an outside content service. */
public class ExternalContentResponse {
    private final String content;

    public ExternalContentResponse(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
