package com.jh.publicshareinterface.model;

public class GetShareInfoDTO {
}
