-- Stand-in tables for the platform data this module reads through the stub services (stubs/src/main/java).
-- MariaDB; run after the module's schema.sql.

CREATE TABLE IF NOT EXISTS base_user (
    id BIGINT PRIMARY KEY,
    name VARCHAR(100),
    full_name VARCHAR(100),
    avatar VARCHAR(255),
    role_id BIGINT, -- 1 student, 2 teacher
    school_id BIGINT NULL
);

CREATE TABLE IF NOT EXISTS base_organization (
    id BIGINT PRIMARY KEY,
    name VARCHAR(100),
    area_code VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS base_class (
    id BIGINT PRIMARY KEY,
    name VARCHAR(100),
    grades VARCHAR(50),
    organization_id BIGINT,
    term_id BIGINT,
    subject_id BIGINT,
    product_type INT DEFAULT 0,
    official TINYINT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS base_user_class (
    user_id BIGINT,
    class_id BIGINT,
    role_id BIGINT, -- 1 student, 2 teacher
    PRIMARY KEY (user_id, class_id)
);

CREATE TABLE IF NOT EXISTS base_subject (
    id BIGINT PRIMARY KEY,
    name VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS base_user_login (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id BIGINT,
    school_id BIGINT,
    area_code VARCHAR(50),
    role_id BIGINT,
    subject_id BIGINT NULL,
    login_time DATETIME
);

CREATE TABLE IF NOT EXISTS base_share (
    id BIGINT PRIMARY KEY,
    user_id BIGINT,
    content_id BIGINT,
    content_name VARCHAR(255),
    subject_id BIGINT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS z_asset (
    id BIGINT PRIMARY KEY,
    asset_name VARCHAR(255),
    creater_id BIGINT,
    recommend_type_id INT,
    subject_id BIGINT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS z_user_log (
    id BIGINT PRIMARY KEY,
    user_id BIGINT,
    asset_id BIGINT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS wrong_book (
    id BIGINT PRIMARY KEY,
    creater_id BIGINT,
    class_id BIGINT,
    subject_id BIGINT,
    question_id BIGINT,
    module_type INT,
    object_type INT,
    create_time DATETIME
);
