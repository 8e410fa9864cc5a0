package com.jh.autoconfigcomponent.network.requestbody;

/**
 * Asks for the sign-in level of a user.
 */
public class RequestSign {
    private RequestSignDto requestDto;

    public void setRequestDto(RequestSignDto requestDto) {
        this.requestDto = requestDto;
    }
}
