package com.p2p.cloudclientsdk;

public class CloudEyeAPI {
}
