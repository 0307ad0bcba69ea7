package com.obletia.digestionpatient.db.bean.base;

import java.io.Serializable;

/**
 * Bean基类，实现序列化接口
 */
public class BaseBean implements Serializable {
}
