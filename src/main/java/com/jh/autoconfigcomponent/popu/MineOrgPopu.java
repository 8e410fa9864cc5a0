package com.jh.autoconfigcomponent.popu;

public class MineOrgPopu {
}
