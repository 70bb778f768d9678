/*
 * Spring Boot entry point that scans the com.we and net.tfedu packages for components and
 * registers the MyBatis mappers under com.we.base.dao.
 */
package com.we.base;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * 启动入口
 */
@SpringBootApplication(scanBasePackages = {"com.we", "net.tfedu"})
@MapperScan("com.we.base.dao")
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
