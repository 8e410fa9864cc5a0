package com.jh.autoconfigcomponent.viewcontainer.inters;

public interface TaskInterfaces {
}
