CREATE TABLE IF NOT EXISTS ai_identify_collect (
    id           BIGINT PRIMARY KEY,
    user_id      BIGINT,
    class_id     BIGINT,
    grades       VARCHAR(32),
    term_id      BIGINT,
    role_id      BIGINT,
    school_id    BIGINT,
    subject_id   BIGINT,
    area_code    VARCHAR(32),
    behavior     VARCHAR(32),
    create_time  DATETIME,
    create_year  VARCHAR(4),
    create_month VARCHAR(2),
    create_day   VARCHAR(2),
    create_hour  VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS ai_microlecture_create (
    id           BIGINT PRIMARY KEY,
    user_id      BIGINT,
    class_id     BIGINT,
    grades       VARCHAR(32),
    term_id      BIGINT,
    role_id      BIGINT,
    school_id    BIGINT,
    subject_id   BIGINT,
    area_code    VARCHAR(32),
    create_time  DATETIME,
    create_year  VARCHAR(4),
    create_month VARCHAR(2),
    create_day   VARCHAR(2),
    create_hour  VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS ai_microlecture_share LIKE ai_microlecture_create;

CREATE TABLE IF NOT EXISTS ai_microlecture_view LIKE ai_microlecture_create;

CREATE TABLE IF NOT EXISTS ai_work (
    id           BIGINT PRIMARY KEY,
    creater_id   BIGINT,
    object_type  INT,
    subject_id   BIGINT,
    school_id    BIGINT,
    term_id      BIGINT,
    role_id      BIGINT,
    grades       VARCHAR(32),
    areacode     VARCHAR(32),
    create_time  DATETIME,
    create_year  VARCHAR(4),
    create_month VARCHAR(2),
    create_day   VARCHAR(2),
    create_hour  VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS ai_wrong_book (
    id          BIGINT PRIMARY KEY,
    creater_id  BIGINT,
    class_id    BIGINT,
    school_id   BIGINT,
    role_id     BIGINT,
    subject_id  BIGINT,
    question_id BIGINT,
    module_type INT,
    object_type INT,
    grades      VARCHAR(32),
    code        VARCHAR(32),
    create_time DATETIME,
    year        VARCHAR(4),
    month       VARCHAR(2),
    day         VARCHAR(2),
    hour        VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS ai_release (
    id                BIGINT AUTO_INCREMENT PRIMARY KEY,
    release_id        BIGINT,
    object_id         BIGINT,
    object_type       INT,
    name              VARCHAR(255),
    sender_id         BIGINT,
    receiver_id       BIGINT,
    subject_id        BIGINT,
    school_id         BIGINT,
    school_name       VARCHAR(255),
    class_id          BIGINT,
    class_name        VARCHAR(255),
    grades            VARCHAR(32),
    area_code         VARCHAR(32),
    teacher_name      VARCHAR(255),
    user_number       INT,
    sub_number        INT,
    correction_number INT,
    age_time          VARCHAR(32),
    age_ccore         VARCHAR(32),
    create_time       DATETIME
);

CREATE TABLE IF NOT EXISTS down_question (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id     BIGINT,
    question_id BIGINT,
    school_id   BIGINT,
    area_code   VARCHAR(32),
    create_time DATETIME
);

-- 以下为采集与统计读取的业务源表

-- 截题记录，identify_type：1 单题识别，2 整页识别，3 作业采集
CREATE TABLE IF NOT EXISTS identify_record (
    id            BIGINT PRIMARY KEY,
    user_id       BIGINT,
    subject_id    BIGINT,
    identify_type INT,
    create_time   DATETIME
);

-- 作业，object_type：1 试卷，2 练习册
CREATE TABLE IF NOT EXISTS work (
    id          BIGINT PRIMARY KEY,
    creater_id  BIGINT,
    object_type INT,
    subject_id  BIGINT,
    create_time DATETIME
);

-- 作业发布，receiver_id 为接收班级，delete_mark 为 1 表示已删除
CREATE TABLE IF NOT EXISTS work_release (
    id          BIGINT PRIMARY KEY,
    object_id   BIGINT,
    object_type INT,
    name        VARCHAR(255),
    sender_id   BIGINT,
    receiver_id BIGINT,
    subject_id  BIGINT,
    create_time DATETIME,
    delete_mark TINYINT DEFAULT 0
);

-- 发布给每个学生的任务，state：3 已完成，6 已批改
CREATE TABLE IF NOT EXISTS work_release_task (
    id         BIGINT PRIMARY KEY,
    release_id BIGINT,
    user_id    BIGINT,
    state      INT,
    use_time   INT
);

-- 学生作答
CREATE TABLE IF NOT EXISTS work_answer (
    id          BIGINT PRIMARY KEY,
    work_id     BIGINT,
    release_id  BIGINT,
    user_id     BIGINT,
    gain_score  DOUBLE,
    used_time   INT,
    create_time DATETIME
);

-- 资源收藏与下载记录（asset_id 为 z_asset.id）
CREATE TABLE IF NOT EXISTS asset_collect (
    id          BIGINT PRIMARY KEY,
    asset_id    BIGINT,
    user_id     BIGINT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS asset_download LIKE asset_collect;
