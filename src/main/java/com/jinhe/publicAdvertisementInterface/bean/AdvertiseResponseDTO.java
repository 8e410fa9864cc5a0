package com.jinhe.publicAdvertisementInterface.bean;

public class AdvertiseResponseDTO {
}
