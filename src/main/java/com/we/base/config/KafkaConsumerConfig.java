/*
 * Builds one listener container from the auto-configured Kafka container factory. The container
 * subscribes to the topic named by TopicTypeEnum.WISDOM_TASK_TOPIC and hands each record to
 * ReleaseConsumer.
 */
package com.we.base.config;

import com.we.base.common.enums.TopicTypeEnum;
import com.we.base.service.ReleaseConsumer;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.listener.ConcurrentMessageListenerContainer;

/**
 * 监听发布消息的 topic，把消息交给 ReleaseConsumer
 */
@Configuration
public class KafkaConsumerConfig {

    @Bean
    public ConcurrentMessageListenerContainer<?, ?> releaseListenerContainer(ConcurrentKafkaListenerContainerFactory<?, ?> factory, ReleaseConsumer releaseConsumer) {
        // The container is created from the shared factory, so it inherits the factory's consumer
        // settings.
        ConcurrentMessageListenerContainer<?, ?> container = factory.createContainer(TopicTypeEnum.WISDOM_TASK_TOPIC.value());
        container.setupMessageListener(releaseConsumer);
        return container;
    }
}
